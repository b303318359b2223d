package com.didichuxing.bigdata.dp.locsdk;

/**
 * Settings of the location SDK.
 */
public final class Config {
    private Config() {
    }

    public enum LocateMode {
        HIGH_ACCURACY,
        SAVE_GPS_POWER
    }

    /** which permissions must be granted before the SDK locates */
    public static volatile LocatePermissonStrategy sPermissionStrategy = LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;

    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_ALL_PERMISSION_ALLOWED,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
    }
}
