/*
 * Wire protobuf enum of drawing types coded Normal 0, NoPassing 1 and NotRecommend 2 on the wire.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * Normal:正常 NoPassing:禁止通行 NotRecommend:不推荐
 */
public enum DrawingType
        implements ProtoEnum {
    Normal(0),
    NoPassing(1),
    NotRecommend(2);

    public final int value;

    DrawingType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
