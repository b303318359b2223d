package app.bluetooth;

import android.util.Log;

/**
 * The trace SDK's log: debug lines only while {@link DebugConfig#logEnabled} is on, info lines always.
 */
public final class Logger {
    private static final String TAG = "TraceSDK";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        if (DebugConfig.logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
