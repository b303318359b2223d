/*
 * Forwards to AppContextHolder for the Application, context, resources, top activity, debug flag
 * and main-thread posting, so UI code can reach them without holding a context.
 */
package app.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.core2.AppContextHolder;

/**
 * UI-side access to the Application, its resources and the main thread; OilApplication.onCreate calls init.
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static void init(Application app) {
        // Re-initialises AppContextHolder only when it holds a different Application, so a second
        // call with the same one does nothing.
        if (AppContextHolder.getApplication() != app) {
            AppContextHolder.init(app);
        }
    }

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    public static Context getContext() {
        Application app = getApplication();
        // When no Application is registered, this falls back to AppContextHolder's own context, so
        // the resources and preferences built on it still have a context.
        return app != null ? app : AppContextHolder.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Returns the same result as getResources.
     */
    public static Resources getResources2() {
        return getResources();
    }

    public static Activity getTopActivity() {
        return AppContextHolder.getCurrentActivity();
    }

    public static boolean isDebuggable() {
        return AppContextHolder.isDebuggable();
    }

    public static void runOnUiThread(Runnable runnable) {
        AppContextHolder.runOnMainThread(runnable);
    }
}
