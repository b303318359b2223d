/*
 * Wire protobuf enum of app states with wire values Active 0, InActive 1 and Background 2.
 */
package com.didi.map.sdk.proto.driver;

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
