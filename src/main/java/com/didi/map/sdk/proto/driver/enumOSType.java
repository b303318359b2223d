/*
 * Wire protobuf enum of client platforms numbered from 1 rather than 0: Android 1, IOS 2, WebApp
 * 3.
 */
package com.didi.map.sdk.proto.driver;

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
