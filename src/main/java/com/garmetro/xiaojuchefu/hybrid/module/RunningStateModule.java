/*
 * Lets H5 register one callback through viewIsBackground and pushes the page's background or
 * foreground state to it. The app side calls onRunningInBackground or onRunningInForeground, which
 * send appState 1 or 0. Nothing is sent before a callback is registered.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import app.hybrid.webview.PluginRegister;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 向H5通知页面前后台运行状态
 */
@PluginRegister("DidiBridgeAdapter")
public class RunningStateModule extends AbstractHybridModule {

    public FusionCallback mRunningStateListener;
    public RunningStateModule(LegacyWebViewHost delegate) {
        super(delegate);
    }

    /**
     * H5需要获取当前页面运行状态时调用
     *
     * @param data     Json type: args
     * @param callback js method
     */
    @HybridMethod("viewIsBackground")
    public void setRunningStateChangeListener(JSONObject data, FusionCallback callback) {
        // A later registration replaces the earlier callback, so only the most recent H5 callback
        // is notified.
        mRunningStateListener = callback;
    }

    public void onRunningInBackground() {
        if (null != mRunningStateListener) {
            JSONObject json = new JSONObject(Collections.singletonMap("appState", 1));
            mRunningStateListener.onCallBack(json);
        }
    }

    public void onRunningInForeground() {
        if (null != mRunningStateListener) {
            JSONObject json = new JSONObject(Collections.singletonMap("appState", 0));
            mRunningStateListener.onCallBack(json);
        }
    }
}
