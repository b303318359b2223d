/*
 * Each log call reads the volatile logger once into a local, so a concurrent init cannot switch
 * branches mid-call. Before init, or after init(null), messages go to logcat under the fixed tag.
 */
package com.didi.thanos.weex.util;

import android.util.Log;

import com.didi.thanos.weex.ThanosContext;

/** The engine's log: goes to the host's logger once init has handed one in, else to logcat. */
public final class LogUtil {

    private static final String TAG = "Thanos";
    private static volatile ThanosContext.Logger sLogger;

    private LogUtil() {
    }

    public static void init(ThanosContext.Logger logger) {
        sLogger = logger;
    }

    public static void log(String msg) {
        ThanosContext.Logger logger = sLogger;
        if (logger != null) {
            logger.log(msg);
        } else {
            // String.valueOf passes a null message on as the text "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg, Throwable throwable) {
        ThanosContext.Logger logger = sLogger;
        if (logger != null) {
            logger.log(msg, throwable);
        } else {
            // The throwable is kept so that logcat prints its stack trace.
            Log.w(TAG, String.valueOf(msg), throwable);
        }
    }
}
