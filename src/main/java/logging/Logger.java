package logging;

import android.util.Log;

/** The safeguard monitor's log, to the Android log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
