/*
 * Static facade over PackageUtils: init stores one Context in a static field and the getters
 * without a Context argument read it, so init must run before them.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import device.info2.PackageUtils;

/**
 * Device and app facts once init has been given a Context: channel, version, model, ids. The device ids are the
 * app's kept install id (PackageUtils); hardware serials are not read.
 */
public final class SystemUtil {

    private static Context context;

    private SystemUtil() {
    }

    /**
     * Keeps the application context when there is one, so a passed Activity is not held
     * statically; a null argument leaves any earlier context in place.
     */
    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /**
     * Only this getter guards against a missing init, returning an empty string instead.
     */
    public static String getChannelId() {
        return context == null ? "" : PackageUtils.getChannel(context);
    }

    public static String getVersionName() {
        return PackageUtils.getVersionName(context);
    }

    public static int getVersionCode() {
        return PackageUtils.getVersionCode(context);
    }

    public static String getModel() {
        return PackageUtils.getModel();
    }

    public static String getBrand() {
        return PackageUtils.getBrand();
    }

    public static String getNetworkType() {
        return PackageUtils.getNetworkType(context);
    }

    public static String getPackageName(Context ctx) {
        return PackageUtils.getPackageName(ctx);
    }

    public static String getAndroidID() {
        return PackageUtils.getAndroidId(context);
    }

    public static String getIMEI() {
        return PackageUtils.getImei();
    }

    /**
     * The Context argument is ignored; both overloads return the same PackageUtils value.
     */
    public static String getIMEI(Context ctx) {
        return PackageUtils.getImei();
    }

    public static String getMacSerialno() {
        return "";
    }

    public static String getCPUSerialno() {
        return "";
    }

    /**
     * Looks the package up with no flags; NameNotFoundException means it is not installed, so
     * false.
     */
    public static boolean isAppInstalled(Context ctx, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
