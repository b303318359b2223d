/*
 * Weex navigator module whose navigation bar methods drive the title bar of the hosting
 * AbsThanosActivity, and whose push routes to a URL through RouteUtil. Every bar method first
 * checks that the SDK instance exists and that its context is an AbsThanosActivity, and reports
 * "WX_FAILED" otherwise. The set and clear methods pass the raw param string to the activity
 * untouched; setNavBarTitle and setNavBarHidden parse it as JSON first. Results go back as the
 * strings "WX_SUCCESS" or "WX_FAILED", through JSCallback or, for setNavBarHidden, through
 * WXBridgeManager with a callback id.
 */
package com.didi.oil.hybrid;

import com.didi.thanos.cf.RouteUtil;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;

import base.app.core.util.ValueAnimator2;

import org.json.JSONException;
import org.json.JSONObject;

public class OilNavigatorModule extends WXNavigatorModule {
    public static final String URL = "url";

    @Override
    @JSMethod
    public void setNavBarLeftItem(String param, JSCallback jsCallback) {
        // Guard shared by all bar methods: no instance or a host that is not an AbsThanosActivity
        // means failure, and a null jsCallback means no reply is sent.
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }

        // Any exception thrown by the activity while applying param is caught and reported as
        // "WX_FAILED" instead of reaching Weex.
        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).setNaviLeft(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }


    @Override
    @JSMethod
    public void setNavBarRightItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }
        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).setNaviRight(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }

    @Override
    @JSMethod
    public void setNavBarMoreItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }
        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).setNaviMore(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }


    @Override
    @JSMethod
    public void clearNavBarLeftItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }

        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).clearNaviLeft(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }


    @Override
    @JSMethod
    public void clearNavBarRightItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }
        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).clearNaviRight(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }

    @Override
    @JSMethod
    public void clearNavBarMoreItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }
        try {
            ((AbsThanosActivity) mWXSDKInstance.getContext()).clearNaviMore(param);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }


    @Override
    @JSMethod
    public void push(String url, JSCallback callback) {
        // The url argument is a JSON string, not a bare URL; e.g. {"url":"x"} routes to x, and
        // input that is not JSON is logged and nothing is opened.
        try {
            JSONObject object = new JSONObject(url);
            // A JSON object without a "url" key yields an empty string, which is still passed to
            // RouteUtil.jump.
            url = object.optString(URL);
            RouteUtil.jump(mWXSDKInstance.getContext(), url);
        } catch (Exception e) {
            LogUtil.log("push failed", e);
        }

    }

    @Override
    @JSMethod
    public void setNavBarTitle(String param, JSCallback jsCallback) {
        if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            // getString throws when "title" is missing, so {} is answered with "WX_FAILED".
            String title = jsonObject.getString("title");
            ((AbsThanosActivity) mWXSDKInstance.getContext()).setNaviTitle(title);
            if (jsCallback != null)
                jsCallback.invoke("WX_SUCCESS");
        } catch (Exception e) {
            if (jsCallback != null)
                jsCallback.invoke("WX_FAILED");
        }
    }

    @Override
    @JSMethod
    public void setNavBarHidden(String param, String callback) {
        // Starts as success and becomes "WX_FAILED" only when param is not valid JSON; a host that
        // is not an AbsThanosActivity still reports success.
        String result = "WX_SUCCESS";
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optInt gives 0 for a missing key, so {} shows the title bar.
            int hidden = jsonObject.optInt("hidden");
            if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof AbsThanosActivity) {
                try {
                    AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
                    // 0 shows the title, 1 hides both the title and the status bar, and any other
                    // value changes nothing.
                    switch (hidden) {
                        case 0:
                            activity.showTitle();
                            break;
                        case 1:
                            activity.hideTitle();
                            ValueAnimator2.hideStatusBar(activity);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        } catch (JSONException e) {
            result = "WX_FAILED";
        }
        // The reply goes through the bridge manager by instance id and callback id, since this
        // method receives a callback id string rather than a JSCallback.
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callback, result);
    }

}
