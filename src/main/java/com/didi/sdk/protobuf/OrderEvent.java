/*
 * Pairs each order event with an integer, 1 to 3, which getValue reports as its protobuf wire
 * value.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum OrderEvent implements ProtoEnum {
    kPGetOn(1),

    kPGetOff(2),

    kDArrive(3);

    public final int value;

    private OrderEvent(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
