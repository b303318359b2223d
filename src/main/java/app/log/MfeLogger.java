package app.log;

import com.didi.sdk.logging.LoggerFactory;

/** Writes the MFE pages' log lines (events, clicks, exposures, errors, page views) to the app's log under a logger name. */
public final class MfeLogger {

    private MfeLogger() {
    }

    public static void logEvent(String tag, String loggerName, String message) {
        LoggerFactory.getLogger(loggerName).info("%s event %s", tag, message);
    }

    public static void logClick(String tag, String loggerName, String message) {
        LoggerFactory.getLogger(loggerName).info("%s click %s", tag, message);
    }

    public static void logExposure(String tag, String loggerName, String message) {
        LoggerFactory.getLogger(loggerName).info("%s exposure %s", tag, message);
    }

    public static void logError(String tag, String loggerName, String message) {
        LoggerFactory.getLogger(loggerName).error("%s error %s", tag, message);
    }

    public static void logPageView(String tag, String loggerName, String message) {
        LoggerFactory.getLogger(loggerName).info("%s pageview %s", tag, message);
    }
}
