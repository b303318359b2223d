package com.didi.global.loading;

/**
 * loading 样式
 */
public enum LoadingRenderType {

    /**
     * 动画样式
     */
    ANIMATION,

    /**
     * 进度条样式
     */
    PROGRESS,

    /**
     * lottie 样式
     */
    LOTTIE
}
