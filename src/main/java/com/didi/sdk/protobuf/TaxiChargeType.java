/*
 * Pairs the two charge types with the integers 1 and 2, which getValue reports as their protobuf
 * wire value.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum TaxiChargeType implements ProtoEnum {
    kChargeTypeRoad(1),

    kChargeTypePrice(2);

    public final int value;

    private TaxiChargeType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
