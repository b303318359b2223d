/*
 * Keeps one pending callback per request code in a sparse array. requestWithCallback stores the
 * callback and starts the request. onRequestPermissionsResult removes it and reports granted or
 * denied. A request counts as granted only if the result array is non-empty and every entry is
 * granted. Otherwise the callback gets the first denied permission and a flag that is true when no
 * requested permission still calls for a rationale.
 */
package com.didi.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import shared.core.permission.Route2;

/**
 * Retained fragment that requests runtime permissions and dispatches
 * each result to the callback registered for its request code.
 */
public class OnPermissionFragment extends Fragment {

    public SparseArray<Route2> callbacks = new SparseArray<Route2>();

    /**
     * Removing on lookup means each callback fires at most once; a second result for the same code
     * finds null and is ignored.
     */
    private Route2 takeCallback(int requestCode) {
        Route2 callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        return callback;
    }


    /**
     * Returns the first permission in array order that should show a rationale, or null when the
     * activity is null or none qualifies.
     */
    public static String findRationalePermission(Activity activity, String[] permission) {
        if (activity == null) {
            return null;
        }
        for (String p : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return p;
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestWithCallback(int code, String[] permission, Route2 callback) {
        // A second request with the same code before the first result replaces the earlier
        // callback.
        callbacks.put(code, callback);
        requestPermissions(permission, code);
    }

    @Override
    public void onCreate(Bundle bnd) {
        super.onCreate(bnd);
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permission, int[] result) {
        super.onRequestPermissionsResult(code, permission, result);
        Route2 callback = takeCallback(code);
        if (callback != null) {
            // An empty result array means denied with firstPermission left as "". For example,
            // with results granted then denied, the loop stops at index 1 and reports
            // permission[1].
            boolean granted = result.length > 0;
            String firstPermission = "";
            for (int i = 0; i < result.length; i++) {
                int r = result[i];
                granted = r == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    firstPermission = permission[i];
                    break;
                }
            }
            if (granted) {
                callback.onGranted(code);
            } else {
                // The third argument is also true when getActivity returns null, because the
                // rationale lookup then returns null.
                callback.onDenied(firstPermission, code, findRationalePermission(getActivity(), permission) == null);
            }
        }
    }

}
