package com.didi.thanos.weex.debug;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.WXSDKInstance;

/**
 * The page debugger hook of a Thanos screen: with the debug switch on, logs the page's life and render results and
 * reloads the screen on the menu key; otherwise it does nothing and keeps the page's view.
 */
public class WXAnalyzerDelegate {

    private final Activity mActivity;

    public WXAnalyzerDelegate(Activity activity) {
        mActivity = activity;
    }

    private void log(String event) {
        if (DebugSwitch.showRefreshBtn) {
            LogUtil.log("WXAnalyzer " + mActivity.getClass().getSimpleName() + " " + event);
        }
    }

    public void onCreate() {
        log("create");
    }

    public void onStart() {
        log("start");
    }

    public void onResume() {
        log("resume");
    }

    public void onPause() {
        log("pause");
    }

    public void onStop() {
        log("stop");
    }

    public void onDestroy() {
        log("destroy");
    }

    public void onWeexRenderSuccess(WXSDKInstance instance) {
        log("render success " + instance.getBundleUrl());
    }

    public View onWeexViewCreated(WXSDKInstance instance, View view) {
        return view;
    }

    public void onException(WXSDKInstance instance, String errCode, String msg) {
        log("exception " + errCode + " " + msg);
    }

    /** The menu key recreates the screen when the debug switch is on. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (DebugSwitch.showRefreshBtn && keyCode == KeyEvent.KEYCODE_MENU) {
            mActivity.recreate();
            return true;
        }
        return false;
    }
}
