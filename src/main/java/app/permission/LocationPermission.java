/*
 * Location permission flow for activities that implement PermissionCallback.
 * requestLocationPermission asks for coarse and fine location together. onRequestPermissionsResult
 * reports the outcome based on coarse location alone and records a refusal in preferences.
 * showPermissionDialog offers to open the app settings screen, and onActivityResult handles the
 * return from it. The activity must pass its own result callbacks to these two methods, which
 * filter on the two request codes defined here.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.oil.R;

import app.prefs.OilPreferences;

/**
 * 定位权限检查。
 */
public class LocationPermission {

    /**
     * Both permissions are requested together, but hasLocationPermission checks only the coarse
     * one.
     */
    public static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The request codes keep the runtime permission result (1000) apart from the settings screen
     * result (2000) in the activity callbacks.
     */
    public static final int REQUEST_LOCATION_CODE = 1000;
    public static final int REQUEST_SETTINGS_CODE = 2000;

    /**
     * Returns true only when every permission is already granted. At the first missing one it
     * requests the whole array, not just the missing permissions, and returns false so the caller
     * waits for the result callback. An empty array returns true without asking.
     */
    public static boolean requestPermissions(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        for (String perm : permissions) {
            if (!checkPermission(activity, perm)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }

        return true;
    }

    public static void onRequestPermissionsResult(FragmentActivity activity, int requestCode,
                                                  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored, so the activity can forward every
        // permission result here.
        if (requestCode != REQUEST_LOCATION_CODE) {
            return;
        }
        // The activity is cast directly here, without the instanceof check used elsewhere, so it
        // must implement PermissionCallback.
        if (hasLocationPermission(activity)) {
            ((PermissionCallback) activity).onPermissionGranted();
        } else {
            ((PermissionCallback) activity).onPermissionDenied(false);
        }
        // The refusal flag is stored whenever coarse location is still missing after the request.
        if (!hasLocationPermission(activity)) {
            OilPreferences.getInstance().setRefusePermission(true);
        }
    }

    /**
     * Any return from the settings screen is reported as a denial with neutral false; the
     * permission state is not checked here.
     */
    public static void onActivityResult(FragmentActivity activity, int requestCode) {
        if (requestCode != REQUEST_SETTINGS_CODE) {
            return;
        }
        if (activity instanceof PermissionCallback) {
            ((PermissionCallback) activity).onPermissionDenied(false);
        }
    }

    /**
     * Coarse permission alone counts as having location, even if fine location was denied.
     */
    public static boolean hasLocationPermission(@NonNull Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean requestLocationPermission(FragmentActivity activity) {
        return requestPermissions(activity, REQUEST_LOCATION_CODE, LOCATION_PERMISSIONS);
    }

    public static void showPermissionDialog(FragmentActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_description_location)
                .setPositiveButton(R.string.permission_description_dialog_confirm, (di, which) -> {
                    // Confirm opens the app settings, and the result comes back through
                    // onActivityResult with REQUEST_SETTINGS_CODE.
                    LocationPermission.openAppSettings(activity);
                    di.dismiss();
                })
                .setNegativeButton(R.string.permission_description_dialog_cancel, (di, which) -> {
                    // Cancel reports a denial with neutral true, unlike the false passed by the
                    // other two paths.
                    di.dismiss();
                    if (activity instanceof PermissionCallback) {
                        ((PermissionCallback) activity).onPermissionDenied(true);
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public static void openAppSettings(FragmentActivity activity) {
        // The package URI opens this app's detail page rather than the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(intent, REQUEST_SETTINGS_CODE);
    }

    public interface PermissionCallback {

        void onPermissionGranted();

        /**
         * neutral is true only from the dialog's cancel button; both the permission result and the
         * settings return pass false.
         */
        void onPermissionDenied(boolean neutral);
    }
}
