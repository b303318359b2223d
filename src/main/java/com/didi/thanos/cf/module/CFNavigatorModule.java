/*
 * Weex navigator module that turns JS page-navigation calls into host actions. push reads a url
 * from the JSON parameter and hands it to RouteUtil.jump. The nav-bar methods forward to the
 * hosting AbsThanosActivity. Each JSCallback-based nav-bar method first checks that the instance's
 * context is an AbsThanosActivity. If that check fails, or the activity call throws, JS gets
 * "WX_FAILED"; otherwise it gets "WX_SUCCESS". setNavBarHidden instead reports through
 * WXBridgeManager, using a callback id string rather than a JSCallback.
 */
package com.didi.thanos.cf.module;

import com.didi.thanos.cf.RouteUtil;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CFNavigatorModule extends WXNavigatorModule {
    /**
     * Key read from push's JSON parameter to get the target page address.
     */
    public static final String URL = "url";

    /**
     * 跳转页面
     */
    @JSMethod
    @Override
    public void push(String param, JSCallback jsCallback) {
        // Any failure here, including malformed JSON, is only logged. jsCallback is never invoked
        // by this method, so JS receives no result either way.
        try {
            JSONObject data = new JSONObject(param);
            // optString does not throw when the key is absent, so jump is still called in that
            // case.
            String url = data.optString(URL);
            RouteUtil.jump(mWXSDKInstance.getContext(), url);
        } catch (Exception e) {
            LogUtil.log("push failed", e);
        }
    }

    /**
     * 是否显示导航栏
     */
    @JSMethod
    @Override
    public void setNavBarHidden(String param, String callbackId) {

        // Starts as failure; only completing the parse block below switches it to success.
        String result = "WX_FAILED";
        try {
            JSONObject object = new JSONObject(param);
            // optInt gives 0 when "hidden" is missing or not numeric, so a missing key shows the
            // title. Values other than 0 and 1 change nothing but still report success.
            int hidden = object.optInt("hidden");
            // When the context is not an AbsThanosActivity, nothing changes, yet the result still
            // becomes WX_SUCCESS. Only a JSON parse error sets WX_FAILED.
            if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
                AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
                // Exceptions from showTitle or hideTitle are swallowed here, so those cases also
                // report WX_SUCCESS.
                try {
                    if (hidden == 0) {
                        activity.showTitle();
                    } else if (hidden == 1) {
                        activity.hideTitle();
                    }
                } catch (Exception e) {
                }
            }
            result = "WX_SUCCESS";
        } catch (JSONException e) {
            result = "WX_FAILED";
        }
        // The result goes back through the bridge manager, keyed by this instance's id and the
        // callbackId passed in from JS.
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, result);
    }

    /**
     * 设置页面标题
     */
    @JSMethod
    @Override
    public void setNavBarTitle(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                JSONObject object = new JSONObject(param);
                // getString throws when "title" is missing or null. That lands in the catch below
                // and reports WX_FAILED.
                String title = object.getString("title");
                activity.setNaviTitle(title);
                // jsCallback may be null when JS passes no callback, so each invoke is guarded.
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Unlike setNavBarTitle, param is passed to the activity as the raw string without parsing.
     * The activity decides its format, and any exception it throws becomes WX_FAILED.
     */
    @JSMethod
    @Override
    public void setNavBarLeftItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.setNaviLeft(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Same guard-and-report pattern as setNavBarLeftItem, passing the raw param to clearNaviLeft.
     */
    @JSMethod
    @Override
    public void clearNavBarLeftItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.clearNaviLeft(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Same pattern for the right item: raw param to setNaviRight, and a thrown exception reports
     * WX_FAILED.
     */
    @JSMethod
    @Override
    public void setNavBarRightItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.setNaviRight(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Mirrors clearNavBarLeftItem for the right item.
     */
    @JSMethod
    @Override
    public void clearNavBarRightItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.clearNaviRight(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Same pattern for the "more" item, handing the raw string to setNaviMore.
     */
    @JSMethod
    @Override
    public void setNavBarMoreItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.setNaviMore(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

    /**
     * Mirrors the other clear methods, passing the raw param to clearNaviMore.
     */
    @JSMethod
    @Override
    public void clearNavBarMoreItem(String param, JSCallback jsCallback) {
        if (mWXSDKInstance != null && (mWXSDKInstance.getContext() instanceof AbsThanosActivity)) {
            AbsThanosActivity activity = (AbsThanosActivity) mWXSDKInstance.getContext();
            try {
                activity.clearNaviMore(param);
                if (jsCallback != null) {
                    jsCallback.invoke("WX_SUCCESS");
                }
            } catch (Exception e) {
                if (jsCallback != null) {
                    jsCallback.invoke("WX_FAILED");
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.invoke("WX_FAILED");
            }
        }
    }

}
