package com.taobao.weex.base;

/** Stand-in for the Weex SDK: told when the engine fails to start. */
public interface WXSDKInitFailListener {
    void onInitFail(String reason);
}
