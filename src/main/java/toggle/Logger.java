package toggle;

import android.util.Log;

/** The toggle client's log. */
public final class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
