/*
 * Wire protobuf enum holding only kRouteUpdate, which is sent on the wire as 1.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * 消息类型
 */
public enum NotifyType
        implements ProtoEnum {
    kRouteUpdate(1);

    public final int value;

    NotifyType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
