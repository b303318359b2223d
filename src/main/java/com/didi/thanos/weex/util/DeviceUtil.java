package com.didi.thanos.weex.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Device facts the engine sends with its config request and uses for the foldable split. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** A stable id of this install (the platform's Android id); "" when none can be read. */
    public static String getIMEI(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Split into two panes when the screen is at least 600dp wide. */
    public static boolean shouldSplit(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }
}
