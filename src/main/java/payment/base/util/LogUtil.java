package payment.base.util;

import android.util.Log;

/**
 * Writes the pay modules' log lines, tagged with the app and the module.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String appTag, String tag, String msg) {
        Log.i(appTag == null || appTag.isEmpty() ? tag : appTag + "-" + tag, String.valueOf(msg));
    }
}
