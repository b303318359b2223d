/*
 * Wire protobuf enum of two point kinds: BOARDING encoded as 0 and BREAKOUT as 1.
 */
package com.didi.map.sdk.proto.passenger;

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
