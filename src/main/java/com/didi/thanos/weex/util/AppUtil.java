/*
 * Reads the app's own package info for its version name and code, falling back to "" and 0 when it
 * cannot be read.
 */
package com.didi.thanos.weex.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The host app's version, sent with the bundle config request. */
public final class AppUtil {

    private AppUtil() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Any lookup failure yields null, which both getters turn into their fallback.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
