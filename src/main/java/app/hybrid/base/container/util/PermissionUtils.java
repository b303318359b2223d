package app.hybrid.base.container.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission checks of the web page screen. */
public class PermissionUtils {

    /** Whether the screen holds the location permission that its pages' geolocation uses. */
    public static boolean isPermissionGranted(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
