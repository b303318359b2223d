/*
 * Weex bridge module that exposes JS methods to a Thanos page by reusing web-container bridge
 * classes. It implements LegacyWebViewHost itself, and require builds each bridge class by
 * reflection through its host constructor, then caches the instance per class. Because the same
 * ShareModule instance serves both calls, the configuration stored by initEntrance is still there
 * when shareSlideUp opens the dialog. String parameters are parsed into JSONObject, and Weex
 * callbacks are wrapped in JsCallbackWrapper.
 */
package com.didi.oil.thanos.module;

import android.app.Activity;

import com.didi.energy.location.LocationBridgeAdapter;
import com.didi.energy.user.UserBridgeAdapter;
import com.didi.oil.hybrid.NavModule;
import com.didi.oil.share.ShareModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.thanos.cf.RouteUtil;
import com.didi.thanos.weex.extend.module.BridgeModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import thanos.bridge.JsCallbackWrapper;
import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.UiUpdater;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsBridge提供给前端对接Native的接口。
 */
public class OilBridgeModule extends BridgeModule implements LegacyWebViewHost {

    /**
     * Bridge instances keyed by their class, one per class for the module's lifetime.
     */
    public HashMap<Class, ContainerBridge> mModuleMaps = new HashMap<>(40);

    /**
     * Looks up the cache first. On a miss it calls the public constructor taking
     * LegacyWebViewHost. A construction failure is swallowed and returns null without caching, so
     * the next call tries again. Synchronized so two calls cannot create two instances.
     */
    private synchronized <T extends ContainerBridge> T require(Class<T> cls) {
        Object object = mModuleMaps.get(cls);
        if (object == null) {
            try {
                Constructor constructor = cls.getConstructor(LegacyWebViewHost.class);
                object = constructor.newInstance(this);
            } catch (Throwable e) {
            }
            if (object != null) {
                mModuleMaps.put(cls, (ContainerBridge) object);
            }
        }
        return (T)object;
    }

    @Override
    public Activity getActivity() {
        // Cast from the Weex instance's context.
        return (Activity)getContext();
    }

    private FusionWebView webView;

    /** The web view the bridges are built on: one, on the page's screen, made at the first bridge call. */
    @Override
    public FusionWebView getWebView() {
        if (webView == null) {
            webView = new FusionWebView(getActivity());
        }
        return webView;
    }

    @Override
    public UiUpdater getUpdateUIHandler() {
        return null;
    }

    @Override
    public Object getExportModuleInstance(Class name) {
        return null;
    }

    @JSMethod
    @Override
    public void initEntrance(String params, JSCallback callback) {
        // If params are not valid JSON, the error is only logged and the callback is never called.
        try {
            require(ShareModule.class).initEntrance(new JSONObject(params), new JsCallbackWrapper(callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    @Override
    public void getUserInfo(JSCallback callback) {
        require(UserBridgeAdapter.class).getUserInfo(new JSONObject(), new JsCallbackWrapper(callback));
    }

    @JSMethod
    @Override
    public void getLocationInfo(JSCallback callback) {
        require(LocationBridgeAdapter.class).getLocationInfo(new JSONObject(), new JsCallbackWrapper(callback));
    }

    @JSMethod
    @Override
    public void shareSlideUp(JSCallback callback) {
        // Opens the share dialog from the configuration the cached ShareModule stored in
        // initEntrance.
        require(ShareModule.class).invokeEntrance(new JSONObject(), new JsCallbackWrapper(callback));
    }

    @JSMethod
    @Override
    public void openWebViewURL(String url, JSCallback callback) {
        openURL(url, callback);
    }

    @JSMethod
    @Override
    public void openURL(String json, JSCallback callback) {
        // Hands the raw string to RouteUtil. The callback is never invoked, and openWebViewURL
        // takes this same path.
        RouteUtil.jump(getContext(), json);
    }

    @JSMethod
    @Override
    public void launchNav(String json, JSCallback callback) {
        // Malformed JSON is logged, and the callback gets no reply.
        try {
            require(NavModule.class).launchNav(new JSONObject(json), new JsCallbackWrapper(callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
