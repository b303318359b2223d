package device.info2;

import android.content.Context;

/**
 * Facts about the app's package and the device.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
