package com.taobao.weex.common;

/** Stand-in for the Weex SDK's render strategy (how a page's script is laid out); the stand-in renders none. */
public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
