package com.taobao.weex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Weex SDK: the live page instances by id. */
public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void add(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void remove(String id) {
        instances.remove(id);
    }

    public WXSDKInstance getSDKInstance(String id) {
        return instances.get(id);
    }
}
