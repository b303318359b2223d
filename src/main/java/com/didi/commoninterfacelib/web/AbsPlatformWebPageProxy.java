package com.didi.commoninterfacelib.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import shared.core.common.web.PlatformWebPageProxy;

import java.util.HashMap;

/**
 * A web page proxy: the intent that opens a pay web page, carrying its own class name ("proxy_class") so that the page,
 * which looks up every registered proxy, finds this one again and hands it its lifecycle and its page functions.
 */
public abstract class AbsPlatformWebPageProxy extends Intent implements PlatformWebPageProxy {

    public static final String EXTRA_PROXY_CLASS = "proxy_class";

    protected AbsPlatformWebPageProxy() {
        putExtra(EXTRA_PROXY_CLASS, getClass().getName());
    }

    public abstract void setWebUrl(String url);

    public void onAttach(Activity activity) {
    }

    /** The functions the page may call; none unless a proxy names some. */
    public HashMap<String, JsFunction> getJsFunctions() {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onStart() {
    }

    public void onReStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onFinish() {
    }

    public void onDestroy() {
    }
}
