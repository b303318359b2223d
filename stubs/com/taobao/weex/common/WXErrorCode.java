package com.taobao.weex.common;

/** Stand-in for the Weex SDK: the engine's error codes that the host tells apart. */
public enum WXErrorCode {
    WX_RENDER_ERR_NULL_KEY,
    WX_KEY_EXCEPTION_SDK_INIT,
    WX_JS_FRAMEWORK_INIT_FAILED,
    WX_RENDER_ERR_JS_CREATE_INSTANCE
}
