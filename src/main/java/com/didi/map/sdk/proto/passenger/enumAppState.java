/*
 * Wire protobuf enum of app states: Active encodes as 0, InActive as 1, Background as 2.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum enumAppState
        implements ProtoEnum {
    Active(0),
    InActive(1),
    Background(2);

    public final int value;

    enumAppState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
