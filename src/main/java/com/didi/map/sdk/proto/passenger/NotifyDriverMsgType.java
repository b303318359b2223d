/*
 * Wire protobuf enum with one constant, PullNavi, whose wire value is 1, so no constant has value
 * 0.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum NotifyDriverMsgType
        implements ProtoEnum {
    PullNavi(1);

    public final int value;

    NotifyDriverMsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
