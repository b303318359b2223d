/*
 * Static logging facade in which each level method forwards the tag and message to PoiLogUtil and,
 * when printToScreen is true, also calls appendToSink, which formats a timestamped line and posts
 * it to the LogSink on the main looper. Every two-argument overload passes printToScreen as false.
 * The static initializer sets PoiLogUtil's debug flag from LogConfig and its enabled flag from a
 * ConfigCenter toggle before any method here runs. The sink is a public static field assigned from
 * outside; while it is null, or debug is off, on-screen output is dropped.
 */
package e.poi.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import configcenter.ConfigCenter;

public class PoiLog {
    public interface LogSink {
        void append(CharSequence message);
    }
    public static final Handler mainHandler;
    /**
     * Shared on-screen destination, read without locking from any thread and read again on the
     * main thread before use.
     */
    public static LogSink sink;
    public static final SimpleDateFormat timeFormat;
    static {
        mainHandler = new Handler(Looper.getMainLooper());
        // Example output "#09:05:03.007 ": the trailing space separates the time from the tag
        // bracket that follows it.
        timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());
        PoiLogUtil.setDebug(LogConfig.debugEnabled);
        // The toggle is read once here, so later changes to it do not reach PoiLogUtil.
        PoiLogUtil.setEnabled(ConfigCenter.getToggle("poibase_log_enable_switch").allow());
    }

    public static LogSink getSink() {
        return sink;
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, false);
    }

    public static void verbose(String tag, String msg, boolean printToScreen) {
        PoiLogUtil.verbose(tag, msg);
        if (printToScreen) {
            appendToSink(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, false);
    }

    public static void error(String tag, String msg, Throwable e) {
        error(tag, msg, e, false);
    }

    public static void error(String tag, String msg, Throwable e, boolean printToScreen) {
        // PoiLogUtil.error takes the Throwable before the message, unlike this method's parameter
        // order.
        PoiLogUtil.error(tag, e, msg);
        if (printToScreen) {
            appendToSink(tag, msg, e);
        }
    }

    public static void debug(String tag, String msg, boolean printToScreen) {
        PoiLogUtil.debug(tag, msg);
        if (printToScreen) {
            appendToSink(tag, msg);
        }
    }

    public static void mapLog(String tag, String msg) {
        // Two-argument form appends "maplog: " to the tag, so tag "Sug" is logged as "Sugmaplog:
        // ", and it never prints to screen.
        mapLog(tag + "maplog: ", msg, false);
    }

    public static void mapLog(String tag, String msg, boolean printToScreen) {
        PoiLogUtil.log(tag, msg);
        if (printToScreen) {
            appendToSink(tag, msg);
        }
    }

    public static void appendToSink(String tag, String msg) {
        appendToSink(tag, msg, null);
    }

    // Posts the formatted line to the on-screen sink on the main thread, only in debug mode.
    public static void appendToSink(String tag, String msg, Throwable e) {
        if (LogConfig.debugEnabled && sink != null) {
            final String time;
            // SimpleDateFormat is not thread-safe and callers may log from any thread, so
            // formatting is serialized on the shared instance.
            synchronized (timeFormat) {
                time = timeFormat.format(new Date());
            }
            // Example: tag "Sug" and msg "ok" give "[Sug] ok\n"; a Throwable adds "Throwable="
            // plus its stack trace and a newline.
            final String log = "[" + tag + "] " + msg + "\n";
            final String throwable = (e != null) ? "Throwable=" + Log.getStackTraceString(e) + "\n" : "";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Sink is read again because it may be cleared between posting and running; if
                    // so, the line is dropped.
                    if (PoiLog.getSink() != null) {
                        PoiLog.getSink().append(time + log + throwable);
                    }
                }
            });
        }
    }

    public static void setLogFile(File logFile) {
        PoiLogUtil.setLogFile(logFile);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, false);
    }

    public static void info(String tag, String msg, boolean printToScreen) {
        PoiLogUtil.info(tag, msg);
        if (printToScreen) {
            appendToSink(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, false);
    }

    public static void warn(String tag, String msg, boolean printToScreen) {
        PoiLogUtil.warn(tag, msg);
        if (printToScreen) {
            appendToSink(tag, msg);
        }
    }
}
