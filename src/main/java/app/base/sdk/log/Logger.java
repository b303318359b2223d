package app.base.sdk.log;

/**
 * Writes a debug line to Android's log.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String msg) {
        android.util.Log.d("Pay", msg);
    }
}
