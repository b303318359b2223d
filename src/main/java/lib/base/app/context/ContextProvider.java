package lib.base.app.context;

import android.app.Activity;
import android.content.Context;

import app.core2.AppContextHolder;

/**
 * The contexts that code without an Activity at hand uses: the application's, and the current one (the activity on
 * top, else the application's).
 */
public class ContextProvider {

    public static Context getApplicationContext() {
        return AppContextHolder.getContext();
    }

    public static Context getCurrentContext() {
        Activity activity = AppContextHolder.getCurrentActivity();
        return activity != null ? activity : AppContextHolder.getContext();
    }
}
