/*
 * Gives fixed answers for any plugin: null from getAdapterName, true from isAvailable.
 */
package app.scan2;

/**
 * 扫码插件辅助类
 */

public final class ScanPluginHelper {

    public static String getAdapterName(ScanPlugin target) {
        return null;
    }

    public static boolean isAvailable(ScanPlugin target) {
        return true;
    }
}
