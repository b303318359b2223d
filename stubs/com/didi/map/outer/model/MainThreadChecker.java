package com.didi.map.outer.model;

import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the vendor map SDK's thread guard: a map call made off the main thread is logged under the
 * caller's tag.
 */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    /** True when called on the main thread; otherwise logs the call site and answers false. */
    public static boolean checkMainThread(String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        Log.w(tag, "map call off the main thread", new Throwable());
        return false;
    }
}
