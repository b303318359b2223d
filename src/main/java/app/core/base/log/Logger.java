package app.core.base.log;

/**
 * A named log that writes to Android's log.
 */
public class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg, Object... args) {
        android.util.Log.d(tag, format(msg, args));
    }

    public void info(String msg, Object... args) {
        android.util.Log.i(tag, format(msg, args));
    }

    public void error(String msg, Object... args) {
        android.util.Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : msg + " " + java.util.Arrays.toString(args);
    }
}
