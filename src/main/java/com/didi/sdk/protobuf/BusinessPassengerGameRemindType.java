/*
 * Lists three reminder styles as a Wire ProtoEnum with codes 0 to 2, one game-based and two
 * background colors; getValue returns the stored code.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * 提醒、广告、红包样式类型
 */

public enum BusinessPassengerGameRemindType implements ProtoEnum {
    /**
     * 用游戏提醒的方式
     */
    GameRemindType_Game(0),

    /**
     * 用红色背景提醒的方式
     */
    GameRemindType_RedBackground(1),

    /**
     * 用白色背景提醒的方式
     */
    GameRemindType_WhiteBackground(2);

    public final int value;

    private BusinessPassengerGameRemindType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
