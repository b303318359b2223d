package com.taobao.weex.appfram.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's default storage: keeps the items in the application's SharedPreferences and tells
 * the listener {"result": "success"} (with the item read as "data") or, without an application or item,
 * {"result": "failed"}.
 */
public class DefaultWXStorage implements IWXStorageAdapter {

    private final Context context;

    public DefaultWXStorage(Context context) {
        this.context = context;
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean stored = context != null && context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
        Map<String, Object> result = new HashMap<>();
        result.put("result", stored ? "success" : "failed");
        if (listener != null) {
            listener.onReceived(result);
        }
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = context == null ? null : context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE).getString(key, null);
        Map<String, Object> result = new HashMap<>();
        result.put("result", value != null ? "success" : "failed");
        result.put("data", value != null ? value : "undefined");
        if (listener != null) {
            listener.onReceived(result);
        }
    }
}
