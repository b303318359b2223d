/*
 * Pairs each stat event constant with an integer, 0 to 2, which getValue reports as its protobuf
 * wire value.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum StatEvent implements ProtoEnum {
    kStatEventSend(0),

    kStatEventRecv(1),

    kStatEventView(2);

    public final int value;

    private StatEvent(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
