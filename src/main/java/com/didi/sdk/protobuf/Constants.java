/*
 * Holds three protocol constants as a Wire ProtoEnum: each constant keeps its int in value, and
 * getValue returns it, as in the other enums here.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * protobuf 通用规则, 一些常量知识
 */

public enum Constants implements ProtoEnum {
    /**
     * 魔数
     */
    kMagic(0x5854),

    /**
     * 节点类型掩码
     */
    kNodeTypeMask(0xF),

    /**
     * 节点类型移位的位数
     */
    kNodeTypeShiftBits(8);

    public final int value;

    private Constants(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
