/*
 * Reports whether at least one package from a comma-separated list is installed. It asks the
 * PackageManager for each name in turn and returns true on the first one it resolves. A name that
 * is not found is skipped, and any other exception ends the check with false.
 */
package app.hybrid.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Checks whether the specified packages happen to be installed on the device.
 */
public final class PackageChecker {

    public static boolean hasAnyPackage(Context context, String provider) {
        // Null or empty input returns false before the context is used.
        if (TextUtils.isEmpty(provider)) {
            return false;
        }
        try {
            // The split is on bare commas, so "a,b" gives two lookups in that order and the first
            // hit stops the loop.
            String[] packages = provider.split(",");
            PackageManager manager = context.getPackageManager();
            if (packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    String packageName = packages[i];
                    try {
                        PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null) {
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException ignore) {
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
