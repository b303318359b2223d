/*
 * Pairs each role constant with a fixed integer, 0 through 3, which getValue reports as its
 * protobuf wire value.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum OldRole implements ProtoEnum {
    OldUnknown(0),

    OldDriver(1),

    OldPassenger(2),

    OldPilot(3);

    public final int value;

    private OldRole(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
