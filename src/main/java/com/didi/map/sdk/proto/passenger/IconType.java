/*
 * Wire protobuf enum mapping each icon constant to its wire integer; the numbering runs from 0 to
 * 16 but skips 4, so no constant has value 4.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * 路况类型
 */
public enum IconType
        implements ProtoEnum {
    None(0),
    Restrict(1),
    Jam(2),
    Close(3),
    Control(5),
    Roadwork(6),
    Rule(7),
    Accident(8),
    Right(9),
    Left(10),
    Uturn(11),
    Straight(12),
    Narrow(13),
    Jolt(14),
    Plash(15),
    WillNormal(16);

    public final int value;

    IconType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
