/*
 * Forwards info-level messages to Android's Log with the caller's tag unchanged.
 */
package com.didi.universal.pay.sdk.util;

/**
 * The universal pay log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void fi(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
