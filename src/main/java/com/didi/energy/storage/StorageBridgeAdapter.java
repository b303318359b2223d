/*
 * Lets H5 pages save and read string values by key in a local cache store, using a Context picked
 * in init. Each call answers once through the callback with a status map: 0 on success, 2 when the
 * request has no "key". A get for a key without a stored entry still reports 0, with "" as its
 * data.
 */
package com.didi.energy.storage;

import android.content.Context;

import app.fusion.setting.ContainerBridge;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.core2.AppContextHolder;
import common.app.util.prefs.H5CacheStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 存储前端 H5的Adapter
 */
public class StorageBridgeAdapter extends ContainerBridge {

    public Context mContext;

    public StorageBridgeAdapter(WebViewWrapper param) {
        super(param);
    }

    public StorageBridgeAdapter(LegacyWebViewHost param) {
        super(param);
    }

    public StorageBridgeAdapter(BridgeHost param) {
        super(param);
    }

    @Override
    public void init(WebViewWrapper pHome) {
        super.init(pHome);
        // The web view's own context is preferred; the application context is used only when the
        // view has none.
        if (pHome.getView().getContext() != null) {
            mContext = pHome.getView().getContext();
        } else {
            mContext = AppContextHolder.getAppContext();
        }
    }

    @HybridMethod("setH5Cache")
    public void setH5Cache(JSONObject data, FusionCallback callback){
        //状态信息
        Map<String, Object> status = new HashMap<>();
        //存储key，缺失时为 null
        String key = data.optString("key", null);
        // With the null fallback, optString yields null when "key" is absent, so a missing key is
        // told apart from one given as "".
        if (key == null) {
            status.put("status", 2);
        } else {
            // 存储value
            String value = data.optString("value");
            H5CacheStore.put(mContext, key, value);
            status.put("status", 0);
        }
        callback.onCallBack(new JSONObject(status));
    }


    @HybridMethod("getH5Cache")
    public void getH5Cache(JSONObject data, FusionCallback callback){
        //返回信息
        Map<String, Object> status = new HashMap<>();
        //存储key，缺失时为 null
        String key = data.optString("key", null);
        if (key == null) {
            status.put("status", 2);
            // The page always gets a "data" field, even on failure, so it can read it without a
            // presence check.
            status.put("data", "");
        } else {
            // 需获取value
            String value = (String) H5CacheStore.get(mContext, key, "");
            status.put("status", 0);
            status.put("data", value);
        }
        callback.onCallBack(new JSONObject(status));
    }
}
