/*
 * Static logging helpers that join a tag and a message and write them through one shared logger
 * created once when the class loads.
 */
package app.http.util;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * Simple logger
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpLogger {

    public final static Logger logger = LoggerFactory.getLogger("Rabbit", "Carrot_Log");

    public static final String TAG = "[Http2Socket-rabbit]";


    public static void info(String tag, String message) {
        // info and log give the same output, with two spaces after the tag; debug and error use
        // one space.
        logger.info(tag + "  " + message);
    }

    public static void infof(String tag, String format, Object... format_args) {
        // Unlike the other helpers, the tag goes to the logger as its own argument. String.format
        // throws an IllegalFormatException when the arguments don't fit the format.
        logger.info(tag, String.format(format, format_args));
    }

    public static void debug(String tag, String message) {
        logger.debug(tag + " " + message);
    }

    public static void error(String tag, String message, Throwable throwable) {

        logger.error(tag + " " + message, throwable);
    }

    public static void log(String tag, String log) {
        logger.info(tag + "  " + log);
    }
}
