/*
 * Wire protobuf enum with a single constant, kRouteUpdate, whose wire value is 1.
 */
package com.didi.map.sdk.proto.driver;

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
