/*
 * Wire protobuf enum of two point kinds, BOARDING with wire value 0 and BREAKOUT with 1.
 */
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

public enum PointType
        implements ProtoEnum {
    BOARDING(0),
    BREAKOUT(1);

    public final int value;

    PointType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
