/*
 * Wire protobuf enum of client platforms that starts at 1: Android 1, IOS 2 and WebApp 3.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * 操作系统类型
 */
public enum enumOSType
        implements ProtoEnum {
    Android(1),
    IOS(2),
    WebApp(3);

    public final int value;

    enumOSType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
