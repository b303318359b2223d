package app.jallerix.util;

import android.util.Log;

/** The bundle SDK's log, to the Android log under the "Mait" prefix. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d("Mait." + tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d("Mait." + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e("Mait." + tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e("Mait." + tag, msg, e);
    }
}
