package com.taobao.weex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Weex SDK's environment: whether the engine is up, and the host's custom options. */
public class WXEnvironment {

    public static volatile boolean JsFrameworkInit = false;

    static final Map<String, String> OPTIONS = new ConcurrentHashMap<>();

    public static String getCustomOptions(String key) {
        return key == null ? null : OPTIONS.get(key);
    }

    public static void addCustomOptions(String key, String value) {
        if (key != null && value != null) {
            OPTIONS.put(key, value);
        }
    }
}
