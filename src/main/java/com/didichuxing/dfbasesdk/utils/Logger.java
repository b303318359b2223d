/*
 * Sends debug, info, warning and error messages to the Android log, under the fixed tag unless the
 * caller passes its own; exceptions go out with their stack trace.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

/** The collect SDK's log helper: writes to the Android log under one tag. */
public final class Logger {
    private static final String TAG = "DFSafety";

    private Logger() {
    }

    public static void d(String msg) {
        // String.valueOf writes a null message as "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // The throwable's toString is the message, and passing the throwable itself adds its stack
        // trace.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
