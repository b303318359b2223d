/*
 * Gates log calls by one process-wide minimum level and can add a caller and thread prefix to each
 * message. All state sits in static fields, so the setters affect every caller at once. Untagged
 * overloads forward to the tagged ones with sTag, and each of those compares levels before passing
 * the message to formatMessage.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import java.util.Locale;

public class PerformanceLogger {
    public static final String  DEFAULT_TAG = "PerformanceMonitor";
    public static       String  sTag        = DEFAULT_TAG;
    /**
     * Minimum level allowed through; with the default WARN (3), w and e pass while i, d and v are
     * filtered out.
     */
    public static       LogLevel sLogLevel   = LogLevel.WARN;
    /**
     * Decides both whether formatMessage adds the prefix and whether v and d pass at all.
     */
    public static       boolean sIsDebug    = false;

    /**
     * Log Level
     */
    public static enum LogLevel {
        /**
         * Numbers rise with severity and a call passes when the configured number is at most its
         * own, so NONE (5) blocks every call.
         */
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        NONE(5);

        public int level;

        private LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return this.level;
        }
    }

    public static String getSimpleClassName(final String fullClassName) {
        if (fullClassName == null || fullClassName.isEmpty()) {
            return "";
        }
        final int dotIndex = fullClassName.lastIndexOf('.');
        // A trailing dot leaves nothing after it, so the name is kept whole: "a.b.Foo" gives
        // "Foo", while "a.b." and a dotless name come back unchanged.
        if (dotIndex >= 0 && dotIndex < (fullClassName.length() - 1)) {
            return fullClassName.substring(dotIndex + 1);
        } else {
            return fullClassName;
        }
    }

    public static String formatMessage(final String message) {
        // Outside debug mode the stack is never captured and the message returns as is.
        if (!sIsDebug) {
            return message;
        }
        final Thread thread = Thread.currentThread();
        final String threadName = thread.getName();
        final long threadId = thread.getId();
        final StackTraceElement[] stackTraces = thread.getStackTrace();
        String className = "";
        String methodName = "";
        // Reads a fixed depth, so the frame named depends on how many logger methods lie between
        // the real caller and here; on a shallower stack both names stay empty.
        if (stackTraces.length > 4) {
            final StackTraceElement e = stackTraces[4];
            className = getSimpleClassName(e.getClassName());
            methodName = e.getMethodName();
        }
        // If that frame is com.x.Foo.run on thread main with id 1, message hi becomes "[Foo:run]
        // [main-1] hi".
        return String.format(Locale.getDefault(), "[%s:%s] [%s-%d] %s", className, methodName, threadName, threadId, message);
    }

    public static String getTag() {
        return sTag;
    }

    public static void setTag(final String tag) {
        // Null or whitespace-only tags are ignored and the old tag stays; a valid tag is stored
        // untrimmed.
        if (tag != null && !tag.trim().isEmpty()) {
            sTag = tag;
        }
    }

    public static void setDebug(final boolean debug) {
        sIsDebug = debug;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static LogLevel getLogLevel() {
        return sLogLevel;
    }

    public static void setLogLevel(final LogLevel level) {
        if (level != null) {
            sLogLevel = level;
        }
    }

    public static void v(final String message) {
        v(sTag, message);
    }

    public static void v(final String tag, final String message) {
        // Needs debug mode and the level at VERBOSE (0), the lowest.
        if (sIsDebug && sLogLevel.getLevel() <= LogLevel.VERBOSE.getLevel()) {
            formatMessage(message);
        }
    }

    public static void d(final String message) {
        d(sTag, message);
    }

    public static void d(final String tag, final String message) {
        if (sIsDebug && sLogLevel.getLevel() <= LogLevel.DEBUG.getLevel()) {
            formatMessage(message);
        }
    }

    public static void i(final String message) {
        i(sTag, message);
    }

    public static void i(final String tag, final String message) {
        // Unlike v and d, the debug flag is not checked here.
        if (sLogLevel.getLevel() <= LogLevel.INFO.getLevel()) {
            formatMessage(message);
        }
    }

    public static void w(final String message) {
        w(sTag, message);
    }

    public static void w(final String tag, final String message) {
        if (sLogLevel.getLevel() <= LogLevel.WARN.getLevel()) {
            formatMessage(message);
        }
    }

    public static void e(final String message) {
        e(sTag, message, null);
    }

    public static void e(final String tag, final String message) {
        e(tag, message, null);
    }

    public static void e(final String message, final Throwable e) {
        e(sTag, message, e);
    }

    public static void e(final String tag, final String message, final Throwable e) {
        if (sLogLevel.getLevel() <= LogLevel.ERROR.getLevel()) {
            if (e != null) {
                formatMessage(message);
            } else {
                formatMessage(message);
            }
        }
    }
}
