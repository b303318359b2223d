package app.core2;

import android.util.Log;

/**
 * The app's debug log: each line goes to logcat under its tag.
 */
public final class AppLog {

    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
