package com.taobao.weex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Weex SDK's environment: whether the engine is up, the host's custom options, the stand-in's version
 * and the remote debugger the engine is pointed at.
 */
public class WXEnvironment {

    public static final String WXSDK_VERSION = "stand-in";

    public static volatile boolean JsFrameworkInit = false;

    /** The debug server's proxy URL (from a scanned debug code); the engine connects to it when it is connectable. */
    public static volatile String sRemoteDebugProxyUrl;
    public static volatile boolean sDebugServerConnectable;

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
