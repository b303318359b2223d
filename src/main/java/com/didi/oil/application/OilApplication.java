/*
 * Starts the app. attachBaseContext stores the instance and marks the launch start. onCreate gives
 * non-main processes their own WebView data directory, then sets up the shared context holder, the
 * UI utilities and the services. initServices starts the component loader and app links, then
 * registers a PrivacyProvider whose session and token answers come from LoginManager on each call.
 */
package com.didi.oil.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.didi.oil.foundation.BaseApplication;

import app.analytics.LaunchTimer;
import app.core2.AppContextHolder;
import app.launcher.task.AppLinkInitTask;
import app.ui.util.UIUtils;
import app.user.LoginManager;
import privacy.consent.PrivacyBridge;
import privacy.consent.PrivacyProvider;
import sdk.common.component.loader.ComponentInitializer;

/**
 * app入口文件
 */
public class OilApplication extends BaseApplication {

    /**
     * Set in attachBaseContext, which runs before onCreate, so getInstance returns null until
     * then.
     */
    public static Application instance;
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // Marked right after the base context is attached, the earliest point this class handles.
        LaunchTimer.markLaunchStart();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Non-main processes need their own WebView data directory (API 28+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            // The main process's name equals the package name, so only other processes get a
            // suffix. setDataDirectorySuffix must run before that process first creates a WebView.
            if (!TextUtils.isEmpty(processName) && !processName.equalsIgnoreCase(packageName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        AppContextHolder.init(this);
        UIUtils.init(this);
        initServices();
    }

    private void initServices() {

        ComponentInitializer.getInstance().init(this);
        AppLinkInitTask.init();

        PrivacyBridge.init(this, new PrivacyProvider() {
            @Override
            public boolean isDebug() {
                // Asked of LoginManager on every call, so the answer follows the current login
                // state rather than one captured at startup.
                return LoginManager.getInstance().hasSession();
            }
            @Override
            public String getCaller() {
                return "oil_android";
            }
            @Override
            public String getTicket() {
                // Read fresh on each call, so the bridge gets the token of whoever is logged in at
                // that moment.
                return LoginManager.getInstance().getToken();
            }
            @Override
            public int getVersion() {
                return 120560;
            }
            @Override
            public String getAppSecret() {
                return "history_agreed_versions";
            }
            @Override
            public String getEnvironment() {
                return "history_inquire_location";
            }
            @Override
            public String getAppKey() {
                return "YOUR_APP_KEY";
            }
            @Override
            public String getLanguage() {
                return "app_launch";
            }
        });
    }

}
