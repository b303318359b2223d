/*
 * Wire protobuf enum of notification message kinds, mapping PullNavi to wire value 1 and
 * PushTraffic to 2.
 */
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

public enum NotifyMsgType
        implements ProtoEnum {
    PullNavi(1),
    PushTraffic(2);

    public final int value;

    NotifyMsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
