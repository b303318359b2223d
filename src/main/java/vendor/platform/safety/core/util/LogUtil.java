package vendor.platform.safety.core.util;

import android.util.Log;

/** Debug log of the collection SDK. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
