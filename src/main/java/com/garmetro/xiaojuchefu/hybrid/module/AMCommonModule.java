/*
 * Exposes three page-level bridge calls to H5: report whether the container's WebView can go back,
 * step that WebView back, and finish the hosting Activity. Each call reads the container from the
 * inherited mHybridContainer and does nothing when the WebView or Activity it needs is null.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import org.json.JSONObject;

/**
 * 页面通用操作：回退、关闭
 */
public class AMCommonModule extends ContainerBridge {
    /**
     * 注册插件名称
     */
    public static final String EXPORTNAME = "AMCommonModule";

    public AMCommonModule(LegacyWebViewHost host) {
        super(host);
    }

    @HybridMethod("canGoBack")
    public void canGoBack(JSONObject data, FusionCallback callback) {
        if (null != mHybridContainer.getWebView()) {
            // Only canGoBack answers the callback, with a boolean; close and goBack never call it
            // back.
            callback.onCallBack(mHybridContainer.getWebView().canGoBack());
        }
    }

    @HybridMethod("close")
    public void close(JSONObject data, FusionCallback callback) {
        if (null != mHybridContainer.getActivity()) {
            mHybridContainer.getActivity().finish();
        }
    }

    @HybridMethod("goBack")
    public void goBack(JSONObject data, FusionCallback callback) {
        if (null != mHybridContainer.getWebView()) {
            mHybridContainer.getWebView().goBack();
        }
    }
}
