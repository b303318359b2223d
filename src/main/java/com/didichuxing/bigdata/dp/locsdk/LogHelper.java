/*
 * Routes the SDK's log lines to Android's log under the tag "locsdk": logBamai only while
 * allowBamaiLog is true, forceLogBamai regardless.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

/**
 * The location SDK's log: "bamai" lines go to Android's log while allowed, forced ones always.
 */
public final class LogHelper {
    public static final String TAG = "locsdk";
    public static final LogHelper INSTANCE = new LogHelper();
    /**
     * Volatile, so a change made through setAllowBamaiLog is seen at once by logging threads.
     */
    public static volatile boolean allowBamaiLog = true;

    private LogHelper() {
    }

    public static void setAllowBamaiLog(boolean allow) {
        allowBamaiLog = allow;
    }

    public static void logBamai(String msg) {
        if (allowBamaiLog) {
            // String.valueOf turns a null message into "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void forceLogBamai(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void write(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void writeException(Throwable t) {
        Log.w(TAG, t);
    }
}
