/*
 * Lists the two styles of game recommendation as a Wire ProtoEnum, 0 for an H5 page and 1 for
 * native; getValue returns the stored code.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * 推荐样式类型
 */

public enum BusinessPassengerGameRecommendType implements ProtoEnum {
    /**
     * 游戏推荐的样式类型，用H5网页方式
     */
    GameRecommendType_Html5(0),

    /**
     * 游戏推荐的样式类型，用native方式
     */
    GameRecommendType_Native(1);

    public final int value;

    private BusinessPassengerGameRecommendType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
