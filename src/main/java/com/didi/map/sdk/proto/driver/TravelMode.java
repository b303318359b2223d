/*
 * Wire protobuf enum of travel modes whose wire values run 0 to 2: DRIVING, WALKING, BYCYCLING.
 */
package com.didi.map.sdk.proto.driver;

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
