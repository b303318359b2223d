package app.init;

import android.content.Context;

/**
 * One-time app start-up: keeps the application context for the modules that start after it. Later calls keep the
 * first context.
 */
public class AppInit {

    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
