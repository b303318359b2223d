package com.didi.thanos.weex.extend.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.didichuxing.omega.sdk.Omega;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's "Bridge" module: the calls a host app answers (user, location, share, open pages, navigation), the
 * page's analytics events and its back-key handler.
 */
public abstract class BridgeModule extends WXModule {

    private JSCallback mBackCallback;

    public Context getContext() {
        return mWXSDKInstance == null ? null : mWXSDKInstance.getContext();
    }

    public abstract void initEntrance(String params, JSCallback callback);

    public abstract void getUserInfo(JSCallback callback);

    public abstract void getLocationInfo(JSCallback callback);

    public abstract void shareSlideUp(JSCallback callback);

    public abstract void openWebViewURL(String url, JSCallback callback);

    public abstract void openURL(String json, JSCallback callback);

    public abstract void launchNav(String json, JSCallback callback);

    /** {"eventId": name, "params": {...}} from a page element's click or appear. */
    @JSMethod
    public void trackEvent(JSONObject event) {
        if (event == null || event.getString("eventId") == null) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        JSONObject params = event.getJSONObject("params");
        if (params != null) {
            attrs.putAll(params);
        }
        Omega.trackEvent(event.getString("eventId"), attrs);
    }

    /** The page takes the back key: the callback hears each press. */
    @JSMethod
    public void registerBackHandler(JSCallback callback) {
        mBackCallback = callback;
    }

    /** True when the page took the back key. */
    public boolean invokeOnBack() {
        if (mBackCallback == null) {
            return false;
        }
        mBackCallback.invokeAndKeepAlive("back");
        return true;
    }
}
