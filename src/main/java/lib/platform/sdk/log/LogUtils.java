package lib.platform.sdk.log;

import android.util.Log;

/**
 * Log lines of the platform code, to Android's log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
