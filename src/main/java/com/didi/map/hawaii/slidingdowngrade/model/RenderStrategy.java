/*
 * Chooses between a smooth sliding transition and a direct jump.
 */
package com.didi.map.hawaii.slidingdowngrade.model;

public enum  RenderStrategy {
    /**
     * 平滑过渡
     */
    SLIDE,
    /**
     * 跳跃过渡
     */
    SKIP
}
