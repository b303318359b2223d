/*
 * Static wrappers over android.util.Log that file every push message under the one TAG, so
 * filtering on that tag shows them all.
 */
package push.util;

import android.util.Log;

/** The push modules' log: one tag, four levels. */
public class PushLogger {
    public static final String TAG = "DiDiPush";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
