/*
 * Stores three developer settings in shared preferences: local-host mode, the dev server host it
 * uses, and H5 mode. RouteUtil and HybridProviderImpl read them on each routing call, so a change
 * takes effect at the next navigation.
 */
package com.didi.thanos.cf;

import android.content.Context;

import com.didi.thanos.weex.util.SharedPreferencesUtils;

/**
 * 配置信息类
 */
public class Config {

    public static void setLocalHostMode(Context context, boolean localHostMode) {
        SharedPreferencesUtils.with(context).putBoolean("localhost_mode", localHostMode);
    }

    public static boolean isLocalHostMode(Context context) {
        return SharedPreferencesUtils.with(context).getBoolean("localhost_mode");
    }

    public static void setLocalHost(Context context, String localHost) {
        SharedPreferencesUtils.with(context).putString("localhost", localHost);
    }

    public static String getLocalHost(Context context) {
        // Falls back to a built-in host and port when none has been stored.
        return SharedPreferencesUtils.with(context).getString("localhost", "127.0.0.1:8081");
    }

    public static void setH5Mode(Context context, boolean h5Mode) {
        SharedPreferencesUtils.with(context).putBoolean("h5_mode", h5Mode);
    }

    public static boolean isH5Mode(Context context) {
        return SharedPreferencesUtils.with(context).getBoolean("h5_mode");
    }
}
