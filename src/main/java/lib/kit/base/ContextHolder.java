package lib.kit.base;

import android.content.Context;

/** The application context for the safety SDKs' code that has none of its own. */
public final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
