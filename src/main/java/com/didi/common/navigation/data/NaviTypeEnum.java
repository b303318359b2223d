/*
 * Selects which travel mode navigation runs in: driving or walking.
 */
package com.didi.common.navigation.data;

public enum NaviTypeEnum {
    /**
     * 驾车导航
     */
    NAVI_TYPE_CAR,
    /**
     * 步行导航
     */
    NAVI_TYPE_WALK
}
