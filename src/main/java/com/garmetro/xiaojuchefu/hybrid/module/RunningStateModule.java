package com.garmetro.xiaojuchefu.hybrid.module;

import app.hybrid.webview.PluginRegister;
import app.fusion.webclient.c_2;
import e.g.j0.jsbridge.d_2;
import e.g.j0.jsbridge.j_2;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 向H5通知页面前后台运行状态
 */
@PluginRegister("DidiBridgeAdapter")
public class RunningStateModule extends AbstractHybridModule {

    /**
     * Holds a single listener; each registration replaces the previous one.
     */
    public d_2 mRunningStateListener;
    public RunningStateModule(c_2 delegate) {
        super(delegate);
    }

    /**
     * H5需要获取当前页面运行状态时调用
     *
     * @param data     Json type: args
     * @param callback js method
     */
    @j_2("viewIsBackground")
    public void setRunningStateChangeListener(JSONObject data, d_2 callback) {
        // Only stores the callback. The current state is not reported until the next transition.
        mRunningStateListener = callback;
    }

    /**
     * appState is 1 for background and 0 for foreground. Nothing is sent until H5 has registered.
     */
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
