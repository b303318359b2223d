/*
 * Keeps the running Application in a static field, set in onCreate, so code with no Context at
 * hand can reach it through getApplication; the field stays null until onCreate has run.
 */
package com.didi.oil.foundation;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
