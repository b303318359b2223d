package e.poi.api;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The POI client's log. Verbose and debug lines are written only in debug mode; nothing is
 * written while the log is disabled. A log file, when set, gets a copy of each line.
 */
public final class PoiLogUtil {

    static final String TAG = "PoiBase";

    private static volatile boolean sDebug;
    private static volatile boolean sEnabled = true;
    private static volatile File sLogFile;

    private PoiLogUtil() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void setLogFile(File logFile) {
        sLogFile = logFile;
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (sDebug) {
            write(Log.VERBOSE, tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (sDebug) {
            write(Log.DEBUG, tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, Throwable e, String msg) {
        write(Log.ERROR, tag, e == null ? msg : msg + "\n" + Log.getStackTraceString(e));
    }

    private static void write(int level, String tag, String msg) {
        if (!sEnabled) {
            return;
        }
        String line = tag + " " + msg;
        Log.println(level, TAG, line);
        File file = sLogFile;
        if (file != null) {
            synchronized (PoiLogUtil.class) {
                try (Writer writer = new FileWriter(file, true)) {
                    writer.write(line + "\n");
                } catch (IOException ignored) {
                    // the log file is a copy; the line is in the system log
                }
            }
        }
    }
}
