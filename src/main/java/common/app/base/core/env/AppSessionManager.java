package common.app.base.core.env;

import android.content.Context;

import app.core2.AppContextHolder;

/**
 * The app's session store: reset drops what the session kept.
 */
public class AppSessionManager {
    private static final AppSessionManager INSTANCE = new AppSessionManager();

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        AppContextHolder.getAppContext().getSharedPreferences("app_session", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
