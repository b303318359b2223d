/*
 * Handles the page's navigator calls: push opens a URL given in JSON through a view intent, pop
 * finishes the hosting activity, and each answers its callback once with "WX_SUCCESS" or
 * "WX_FAILED".
 */
package com.didi.thanos.weex.extend.module;

import android.content.Intent;
import android.net.Uri;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONObject;

/** The engine's own "navigator": push opens the URL with a view intent, pop closes the page's activity. */
public class NavigatorModule extends WXNavigatorModule {

    @JSMethod
    @Override
    public void push(String param, JSCallback callback) {
        String result = "WX_FAILED";
        try {
            // A missing "url" gives "", and malformed JSON throws into the catch; both end in
            // "WX_FAILED".
            String url = new JSONObject(param).optString("url");
            if (!url.isEmpty() && mWXSDKInstance != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed when the instance context is not an activity, since starting an activity
                // from any other context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mWXSDKInstance.getContext().startActivity(intent);
                result = "WX_SUCCESS";
            }
        } catch (Exception e) {
            result = "WX_FAILED";
        }
        if (callback != null) {
            callback.invoke(result);
        }
    }

    @JSMethod
    @Override
    public void pop(String param, JSCallback callback) {
        // The param is not read; with no activity context nothing is closed and the callback hears
        // "WX_FAILED".
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof android.app.Activity) {
            ((android.app.Activity) mWXSDKInstance.getContext()).finish();
            if (callback != null) {
                callback.invoke("WX_SUCCESS");
            }
        } else if (callback != null) {
            callback.invoke("WX_FAILED");
        }
    }
}
