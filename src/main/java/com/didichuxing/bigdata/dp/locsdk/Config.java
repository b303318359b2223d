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

    /** the locate mode the app asked for (DIDILocationManager.setLocateMode) */
    public static volatile LocateMode sLocateMode = LocateMode.HIGH_ACCURACY;

    /** the shortest interval a listener asked for; the strategies listen at it */
    public static volatile long sLocListenMinInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    /** whether the fused location provider is used (DIDILocationManager.setUseFlp) */
    public static volatile boolean sUseFlp;
    /** Whether network fixes may be fused (remote switch, read when the config is loaded). */
    public static final boolean APOLLO_ALLOW_USE_NLP_UNION_LOC = ApolloProxy.isNlpUnionLocAllowed();
    /** The navigation's listener while it locates (null when it does not). */
    public static volatile DIDILocationListener mNaviLocListener;

    public static LocateMode getFinalLocateMode() {
        return sLocateMode;
    }

    public static boolean getUseFlp() {
        return sUseFlp;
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
