/*
 * Decides whether location can be used by reading the system location mode setting and checking
 * foreground and background location permissions through ContextCompat. checkSelfPermission turns
 * a thrown check into a denial, and hasLocationPermission, canUseLocation and
 * shouldRequestBackgroundLocation build on it in that order. All methods are static and read
 * settings and permission state afresh on every call.
 */
package app.gnss.trace;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import device.info2.PackageUtils;

public class LocationPermissionUtils {

    /**
     * These codes are separate from PackageManager's; checkSelfPermission returns PackageManager
     * values, where denial is -1, not 1.
     */
    public static final int
            PERMISSION_GRANTED = 0,
            PERMISSION_DENIED = 1,
            CHECK_RESULT_UNKNOWN = 2,
            CHECK_RESULT_OTHER = 3;

    /**
     * Returns the LOCATION_MODE secure setting, 0 to 3 for the known modes and any other value
     * unchanged, or -1 before KitKat or when reading the setting throws, such as when it is not
     * found.
     */
    public static int getLocationMode(final Context context) {
        int locationMode = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                // Each known case maps to its own number, so the switch gives the same result the
                // default branch would.
                switch (mode) {
                    case Settings.Secure.LOCATION_MODE_OFF: // 0
                        locationMode = 0;
                        break;
                    case Settings.Secure.LOCATION_MODE_SENSORS_ONLY: // 1
                        locationMode = 1;
                        break;
                    case Settings.Secure.LOCATION_MODE_BATTERY_SAVING: // 2
                        locationMode = 2;
                        break;
                    case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY: // 3
                        locationMode = 3;
                        break;
                    default:
                        locationMode = mode;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    // True when the location mode setting is off.
    public static boolean isLocationEnabled(final Context context) {
        return getLocationMode(context) == 0;
    }

    /**
     * True when location permission is missing or the location mode is off.
     */
    public static boolean canUseLocation(Context context) {
        return !hasLocationPermission(context) || isLocationEnabled(context);
    }

    /**
     * Either a fine or a coarse grant is enough; both checks go through checkSelfPermission, so an
     * exception counts as denied.
     */
    public static boolean hasLocationPermission(Context context) {
        return checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns ContextCompat's result, or PERMISSION_DENIED if the check throws, so a failed
     * check reads as not granted.
     */
    public static int checkSelfPermission(Context context, String paramString) {
        try {
            return ContextCompat.checkSelfPermission(context, paramString);
        } catch (Exception e) {
            return PackageManager.PERMISSION_DENIED;
        }
    }


    /**
     * Returns false for a null context or whenever canUseLocation is true; past that point a
     * foreground permission is held and the mode read is not 0.
     */
    public static boolean shouldRequestBackgroundLocation(final Context context) {
        if (context == null) {
            return false;
        }
        if (canUseLocation(context)) {
            return false;
        }
        // Android 9 and lower have no separate background permission, so there the answer is true;
        // e.g. SDK_INT 28 with a release codename returns true.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && !"Q".equals(Build.VERSION.CODENAME)) {
            // Android 10 in beta testing without a number is excluded here
            return true;
        }
        // True when the background check does not give PERMISSION_DENIED or PackageUtils reports
        // the permission as not restricted.
        return checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_DENIED
                || !PackageUtils.isPermissionRestricted(context);
    }

}
