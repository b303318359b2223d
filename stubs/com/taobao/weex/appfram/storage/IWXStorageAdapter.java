package com.taobao.weex.appfram.storage;

import java.util.Map;

/** Stand-in for the Weex SDK's storage adapter: the key-value store that native code shares with the pages. */
public interface IWXStorageAdapter {

    void setItem(String key, String value, OnResultReceivedListener listener);

    void getItem(String key, OnResultReceivedListener listener);

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
