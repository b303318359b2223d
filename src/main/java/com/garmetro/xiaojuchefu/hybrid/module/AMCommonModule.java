package com.garmetro.xiaojuchefu.hybrid.module;

import app.fusion.setting.a;
import app.fusion.webclient.c_2;
import e.g.j0.jsbridge.d_2;
import e.g.j0.jsbridge.j_2;

import org.json.JSONObject;

/**
 * 页面通用操作：回退、关闭
 */
public class AMCommonModule extends a {
    /**
     * 注册插件名称
     */
    public static final String EXPORTNAME = "AMCommonModule";

    public AMCommonModule(c_2 host) {
        super(host);
    }

    @j_2("canGoBack")
    public void canGoBack(JSONObject data, d_2 callback) {
        if (null != mHybridContainer.getWebView()) {
            mHybridContainer.getWebView().canGoBack();
        }
    }

    @j_2("close")
    public void close(JSONObject data, d_2 callback) {
        // Finishes the hosting activity. If the container has no activity, nothing happens.
        if (null != mHybridContainer.getActivity()) {
            mHybridContainer.getActivity().finish();
        }
    }

    @j_2("goBack")
    public void goBack(JSONObject data, d_2 callback) {
        // Moves the web view back one history entry. If there is no web view, nothing happens.
        if (null != mHybridContainer.getWebView()) {
            mHybridContainer.getWebView().goBack();
        }
    }
}
