package com.app.pay.base.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cashier's remote switches, by namespace and key. Values arrive from the remote configuration service through
 * {@link #put}; a switch that has not arrived reads as the caller's default.
 */
public final class ConfigStore {

    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private ConfigStore() {
    }

    public static void put(String namespace, String key, String value) {
        VALUES.put(namespace + "/" + key, value);
    }

    public static String getParam(String namespace, String key, String def) {
        String value = VALUES.get(namespace + "/" + key);
        return value == null ? def : value;
    }

    public static String getString(String namespace, String key, String def) {
        return getParam(namespace, key, def);
    }
}
