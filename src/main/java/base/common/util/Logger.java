/*
 * Writes the pay modules' log lines to the Android log under the single tag "Pay", putting the
 * module and part in front of each message through line. info and debug only forward to logInfo
 * and logDebug.
 */
package base.common.util;

/**
 * The pay modules' log: each line names the module and the part that wrote it.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Example: module "cashier", part "card" and msg "ok" give "[cashier][card] ok".
     */
    private static String line(String module, String part, String msg) {
        return "[" + module + "][" + part + "] " + msg;
    }

    public static void logInfo(String module, String part, String msg) {
        android.util.Log.i("Pay", line(module, part, msg));
    }

    public static void info(String module, String part, String msg) {
        logInfo(module, part, msg);
    }

    public static void logDebug(String module, String part, String msg) {
        android.util.Log.d("Pay", line(module, part, msg));
    }

    public static void debug(String module, String part, String msg) {
        logDebug(module, part, msg);
    }

    /**
     * This form has one bracketed tag in place of the module and part pair.
     */
    public static void debug(String tag, String msg) {
        android.util.Log.d("Pay", "[" + tag + "] " + msg);
    }

    public static void warn(String module, String part, String msg) {
        android.util.Log.w("Pay", line(module, part, msg));
    }

    public static void error(String module, String part, String msg) {
        android.util.Log.e("Pay", line(module, part, msg));
    }

    /**
     * Log.e also prints the throwable's stack trace after the line.
     */
    public static void error(String module, String part, String msg, Throwable e) {
        android.util.Log.e("Pay", line(module, part, msg), e);
    }
}
