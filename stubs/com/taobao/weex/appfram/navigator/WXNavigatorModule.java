package com.taobao.weex.appfram.navigator;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXModule;

/** Stand-in for the Weex SDK's built-in "navigator" module: the base a host overrides; alone it refuses each call. */
public class WXNavigatorModule extends WXModule {

    /**
     * Every call in this stub answers WX_FAILED, unlike the Weex SDK, whose push opens the
     * requested page and answers WX_SUCCESS.
     */
    public void push(String param, JSCallback callback) {
        fail(callback);
    }

    public void pop(String param, JSCallback callback) {
        fail(callback);
    }

    public void setNavBarHidden(String param, String callbackId) {
        WXBridgeManager.getInstance().callback(mWXSDKInstance == null ? null : mWXSDKInstance.getInstanceId(), callbackId, "WX_FAILED");
    }

    public void setNavBarTitle(String param, JSCallback callback) {
        fail(callback);
    }

    public void setNavBarLeftItem(String param, JSCallback callback) {
        fail(callback);
    }

    public void clearNavBarLeftItem(String param, JSCallback callback) {
        fail(callback);
    }

    public void setNavBarRightItem(String param, JSCallback callback) {
        fail(callback);
    }

    public void clearNavBarRightItem(String param, JSCallback callback) {
        fail(callback);
    }

    public void setNavBarMoreItem(String param, JSCallback callback) {
        fail(callback);
    }

    public void clearNavBarMoreItem(String param, JSCallback callback) {
        fail(callback);
    }

    private static void fail(JSCallback callback) {
        if (callback != null) {
            callback.invoke("WX_FAILED");
        }
    }
}
