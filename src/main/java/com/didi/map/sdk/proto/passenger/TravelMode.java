/*
 * Wire protobuf enum of travel modes with wire values DRIVING 0, WALKING 1 and BYCYCLING 2.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum TravelMode
        implements ProtoEnum {
    DRIVING(0),
    WALKING(1),
    BYCYCLING(2);

    public final int value;

    TravelMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
