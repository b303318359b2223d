package com.didi.map.outer.model;

import android.os.Looper;

import com.didi.hawaii.log.HWLog;

/**
 * Stand-in for the vendor map SDK's thread check: logs a call that is not on the main thread.
 */
public final class MainThreadChecker {

    private MainThreadChecker() {
    }

    public static void checkMainThread(String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HWLog.j(tag, "not on the main thread: " + Thread.currentThread().getName());
        }
    }
}
