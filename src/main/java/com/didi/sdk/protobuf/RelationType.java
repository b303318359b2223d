/*
 * Pairs the two relation kinds with the integers 0 and 1, which getValue reports as their protobuf
 * wire value.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum RelationType implements ProtoEnum {
    kRelationTypeRealTime(0),

    kRelationTypeReservation(1);

    public final int value;

    private RelationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
