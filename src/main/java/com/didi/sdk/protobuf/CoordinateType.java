/*
 * Lists three coordinate systems as a Wire ProtoEnum; their codes 1, 2 and 4 are distinct single
 * bits, returned by getValue.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * 坐标系
 */

public enum CoordinateType implements ProtoEnum {
    /**
     * 百度坐标系
     */
    BD_09(0x1),

    /**
     * 国测局坐标系
     */
    GCJ_02(0x2),

    /**
     * 地球坐标系
     */
    WGS_84(0x4);

    public final int value;

    private CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
