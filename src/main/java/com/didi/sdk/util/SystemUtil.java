package com.didi.sdk.util;

/**
 * Facts about the device.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * The device's IMEI; apps may not read it from Android 10 on, so it is empty.
     */
    public static String getIMEI() {
        return "";
    }
}
