/*
 * Stores debug settings (test host, refresh-button flag, remote-mode flag and environment) through
 * SharedPreferencesUtils under fixed keys. Each getter reads back the value its setter wrote.
 */
package com.didi.thanos.weex.debug;

import android.content.Context;

import com.didi.thanos.weex.util.SharedPreferencesUtils;

public class DebugProperties {

    /**
     * Preference keys, one for each setting; changing a key loses values that were saved under the
     * old one.
     */
    public static final String KEY_TEST_HOST = "thanos_test_host";
    public static final String KEY_REFRESH_BTN = "thanos_refresh_btn";
    public static final String KEY_ENV = "thanos_env";
    public static final String KEY_REMOTE_MODE = "thanos_remote_mode";

    public static void setTestHost(Context context, String host) {
        SharedPreferencesUtils.with(context).put(KEY_TEST_HOST, host);
    }

    public static String getTestHost(Context context) {
        return SharedPreferencesUtils.with(context).getString(KEY_TEST_HOST);
    }

    public static void setRefreshBtnShow(Context context, boolean isShow) {
        SharedPreferencesUtils.with(context).putBoolean(KEY_REFRESH_BTN, isShow);
    }

    public static boolean getRefreshBtnShow(Context context) {
        return SharedPreferencesUtils.with(context).getBoolean(KEY_REFRESH_BTN);
    }

    public static void setRemoteModeEnabled(Context context, boolean isEnable){
        SharedPreferencesUtils.with(context).putBoolean(KEY_REMOTE_MODE, isEnable);
    }

    public static boolean isRemoteModeEnabled(Context context) {
        return SharedPreferencesUtils.with(context).getBoolean(KEY_REMOTE_MODE);
    }

    public static void setEnv(Context context, int env) {
        SharedPreferencesUtils.with(context).put(KEY_ENV, env);
    }

    /**
     * Falls back to ENV_RELEASE (0) when no environment has been saved.
     */
    public static int getEnv(Context context) {
        return SharedPreferencesUtils.with(context).getInt(KEY_ENV, ENV_RELEASE);
    }

    /**
     * Environment codes written by setEnv and returned by getEnv.
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_PRE = 1;
    public static final int ENV_TEST = 2;

}
