package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

/**
 * The app's location permission and the system's location switch, as the location SDK sees
 * them. A permission the SDK was told about through resetLocPermission stands until the next
 * check.
 */
public final class PermissionSwitchUtils {
    /** no permission, while the app is in use, all the time */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_FOREGROUND = 1;
    public static final int LEVEL_ALWAYS = 2;
    /** the system's location switch: off, or on */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();

    public Boolean knownPermission;
    public long lastCheckTimeMillis;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized boolean isLocationPermissionGranted(Context context) {
        if (knownPermission != null) {
            return knownPermission;
        }
        lastCheckTimeMillis = System.currentTimeMillis();
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean isLocateAllTheTimePermissionGranted(Context context) {
        if (!isLocationPermissionGranted(context)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public int getLocationPermissionLevel(Context context) {
        if (!isLocationPermissionGranted(context)) {
            return LEVEL_NONE;
        }
        return isLocateAllTheTimePermissionGranted(context) ? LEVEL_ALWAYS : LEVEL_FOREGROUND;
    }

    public boolean isLocationSwitchOff(Context context) {
        return getLocationSwitchLevel(context) == SWITCH_OFF;
    }

    public static int getLocationSwitchLevel(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return SWITCH_OFF;
        }
        boolean on = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? manager.isLocationEnabled()
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return on ? SWITCH_ON : SWITCH_OFF;
    }

    /**
     * Takes the permission the host app learnt of (e.g. from its permission dialog) until the
     * next check.
     */
    public synchronized void resetLocPermission(boolean granted) {
        knownPermission = granted;
    }

    public synchronized void resetLastCheckLocPermissionTimeMills() {
        knownPermission = null;
        lastCheckTimeMillis = 0;
    }
}
