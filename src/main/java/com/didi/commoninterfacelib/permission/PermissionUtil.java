/*
 * Checks a list of runtime permissions one by one through ContextCompat, returning false at the
 * first one not granted.
 */
package com.didi.commoninterfacelib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** True when every permission named is granted. */
    public static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        // An empty array yields true; a null array throws NullPointerException.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
