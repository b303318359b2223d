/*
 * Lists the day, night and automatic-switching display modes for navigation.
 */
package com.didi.common.navigation.data;

public enum NaviDayNightTypeEnum {

    /**
     * 日间模式
     */
    NAV_DAY_MODE,
    /**
     * 夜间模式
     */
    NAV_NIGHT_MODE,
    /**
     * 自动切换模式
     */
    NAV_AUTO_MODE
}
