/*
 * Lists business lines as a Wire ProtoEnum with codes 0 to 2; getValue returns the stored code,
 * which Wire uses when encoding.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * 业务
 */

public enum Business implements ProtoEnum {
    /**
     * 出租车
     */
    Taxi(0),

    /**
     * 湾流
     */
    GulfStream(1),

    /**
     * 新星
     */
    Nova(2);

    public final int value;

    private Business(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
