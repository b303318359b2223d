package vendor.mobile.upgrade.util;

import android.util.Log;

/** The upgrade SDK's log: debug lines only while enabled, errors always. */
public class UpgradeLogger {

    private static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
