package base.device.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The device facts that request parameters carry: model, OS version and network type.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getOs(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** "WIFI", "MOBILE", another type name, or "UNKNOWN" when there is no active network. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "UNKNOWN" : info.getTypeName();
    }
}
