package app.base.util;

import device.info2.PackageUtils;

/** The app's id (its package name) and its install id. */
public final class AppIdUtil {

    private AppIdUtil() {
    }

    public static String getAppId() {
        return PackageUtils.getPackageName();
    }

    public static String getSuuid() {
        return PackageUtils.getSuuid();
    }
}
