/*
 * Lists the three display styles for driver push messages as a Wire ProtoEnum; codes start at 1
 * rather than 0, and getValue returns them.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 *车主端Push消息提示样式
 */

public enum DriverMessageTipShowType implements ProtoEnum {
    /**
     * 弹窗样式
     */
    DriverMessageTipShowTypeWindow(1),

    /**
     * 泡泡样式
     */
    DriverMessageTipShowTypeBubble(2),

    /**
     * 图片样式
     */
    DriverMessageTipShowTypePic(3);

    public final int value;

    private DriverMessageTipShowType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
