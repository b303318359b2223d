package com.didi.common.navigation.data;

/**
 * 图层模式枚举
 */
public enum NaviMapTypeEnum {

    /**
     * 3D导航
     */
    NAVIGATION_3D,
    /**
     * 2D全览
     */
    FULLBROWSER_2D,
    /**
     * 2D全览带有途经点
     */
    FULLBROWSER_PASSPOINT_2D,
    /**
     * 2D导航
     */
    NAVIGATION_2D
}
