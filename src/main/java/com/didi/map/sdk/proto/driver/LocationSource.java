/*
 * Wire protobuf enum of location sources, mapping GPS to 0, Network to 1 and Unknown to 999.
 */
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

public enum LocationSource
        implements ProtoEnum {
    GPS(0),
    Network(1),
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
