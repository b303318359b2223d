/*
 * Wire protobuf enum of event types, with PsgEventDefault as wire value 0 and SelectSync as 1.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum PsgEventType
        implements ProtoEnum {
    PsgEventDefault(0),
    SelectSync(1);

    public final int value;

    PsgEventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
