/*
 * A single shared tracker reached through getInstance that turns config, events, errors and
 * request records into Android log lines under the tag "Raven". Config, events and requests go out
 * at info level and every error at warn level, each line starting with the app id. The Throwable
 * overload hands the error to the log so its stack trace is printed. init only sets a static flag
 * that isInit reports; the tracking methods do not check it, so they log whether or not init was
 * called.
 */
package com.didi.raven;

import android.content.Context;

import java.util.Map;

/**
 * The pay modules' event tracker: events, errors and requests of an app id go to the log of tracked events.
 */
public final class RavenSdk {

    private static final RavenSdk INSTANCE = new RavenSdk();
    /**
     * Static and set only by init; nothing resets it to false.
     */
    private static boolean initialized;

    private RavenSdk() {
    }

    public static RavenSdk getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public void setConfig(String appId, Map<String, ?> config) {
        android.util.Log.i("Raven", appId + " config " + config);
    }

    public void trackEvent(String appId, String event, Map<String, ?> params) {
        // The map is appended by string concatenation, so a null map prints as "null".
        android.util.Log.i("Raven", appId + " event " + event + " " + params);
    }

    public void trackError(String appId, String type, String message) {
        android.util.Log.w("Raven", appId + " error " + type + ": " + message);
    }

    public void trackError(String appId, String type, String message, Map<String, ?> params) {
        android.util.Log.w("Raven", appId + " error " + type + ": " + message + " " + params);
    }

    public void trackError(String appId, String type, Map<String, ?> params) {
        android.util.Log.w("Raven", appId + " error " + type + ": " + params);
    }

    public void trackError(String appId, String type, Throwable error, Map<String, ?> params) {
        android.util.Log.w("Raven", appId + " error " + type + ": " + params, error);
    }

    public void trackRequest(String appId, String path, String method, Object request, Object response, long start,
                             long end, int code) {
        // The line carries the app id, the path and the response.
        android.util.Log.i("Raven", appId + " request " + path + " -> " + response);
    }
}
