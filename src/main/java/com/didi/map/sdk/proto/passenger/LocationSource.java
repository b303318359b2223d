/*
 * Wire protobuf enum of location sources: GPS 0, Network 1, VDR 2, and Unknown set apart at 999.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum LocationSource
        implements ProtoEnum {
    GPS(0),
    Network(1),
    VDR(2),
    Unknown(999);

    public final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
