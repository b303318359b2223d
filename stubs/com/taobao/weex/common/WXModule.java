package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

/** Stand-in for the Weex SDK: base of native modules; the engine builds one per page instance and hands it the instance. */
public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
