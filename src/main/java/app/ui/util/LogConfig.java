package app.ui.util;

import android.app.Application;

import app.core2.AppContextHolder;

/**
 * Where code without a context of its own gets the app's.
 */
public final class LogConfig {
    private LogConfig() {
    }

    /**
     * The Application of this process.
     */
    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }
}
