package com.didi.energy.storage;

import android.content.Context;

import common.app.hybrid.BaseHybridModule;
import common.app.hybrid.container.page.HybridContainer;
import common.app.hybrid.module.HybridHost;
import common.app.hybrid.module.HybridHostDelegate;
import common.app.hybrid.bridge.BridgeCallback;
import common.app.hybrid.bridge.BridgeMethod;
import app.core2.AppContextHolder;
import common.app.util.prefs.H5CacheStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 存储前端 H5的Adapter
 */
public class StorageBridgeAdapter extends BaseHybridModule {

    public Context mContext;

    public StorageBridgeAdapter(HybridContainer param) {
        super(param);
    }

    public StorageBridgeAdapter(HybridHostDelegate param) {
        super(param);
    }

    public StorageBridgeAdapter(HybridHost param) {
        super(param);
    }

    @Override
    public void init(HybridContainer pHome) {
        super.init(pHome);
        if (pHome.getView().getContext() != null) {
            mContext = pHome.getView().getContext();
        } else {
            mContext = AppContextHolder.getAppContext();
        }
    }

    @BridgeMethod("setH5Cache")
    public void setH5Cache(JSONObject data, BridgeCallback callback){
        //状态信息
        Map<String, Object> status = new HashMap<>();
        //存储key，缺失时为 null
        String key = data.optString("key", null);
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


    @BridgeMethod("getH5Cache")
    public void getH5Cache(JSONObject data, BridgeCallback callback){
        //返回信息
        Map<String, Object> status = new HashMap<>();
        //存储key，缺失时为 null
        String key = data.optString("key", null);
        if (key == null) {
            status.put("status", 2);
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
