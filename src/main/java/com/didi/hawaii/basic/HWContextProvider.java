package com.didi.hawaii.basic;

import android.content.Context;

/**
 * Holds the application context for the map and navigation SDK; the engine sets it when it is first built.
 */
public final class HWContextProvider {

    private static Context context;

    private HWContextProvider() {
    }

    /** Keeps the application context of the first context handed in. */
    public static synchronized void setContextIfNecessary(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
