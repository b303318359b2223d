/*
 * Thin static wrappers over a logger factory keyed by tag. Each method fetches the logger for its
 * tag, passes the message through formatMessage, and calls one logger method. The printDefault
 * variants use DEFAULT_TAG as the tag. Which logger method a wrapper calls is set by its body, not
 * its name, so check the body before choosing one.
 */
package e.q0.a.a.ray.log;

import com.didi.sdk.logging.LoggerFactory;

import java.util.Map;

public final class RayLog {

    public static final int LOG_LEVEL = 5;

    /**
     * This field is public and not final, so reassigning it changes the tag of every later
     * printDefault call.
     */
    public static String DEFAULT_TAG = "AcmeFinance";

    /**
     * Returns the message unchanged; every text wrapper passes through here, so one change here
     * reformats all output.
     */
    public static String formatMessage(String message) {
        return message;
    }

    /**
     * Calls the logger's println method, which takes no level argument.
     */
    public static void printLine(String tag, String message) {
        LoggerFactory.getLogger(tag).println(formatMessage(message));
    }

    /**
     * Sends the message and the throwable to the logger's debug method.
     */
    public static void printLineWithThrowable(String tag, String message, Throwable throwableInfo) {
        LoggerFactory.getLogger(tag).debug(formatMessage(message), throwableInfo);
    }

    /**
     * Sends to debug with varargs; no formatting happens here, and the arguments reach the logger
     * exactly as given.
     */
    public static void printFormatted(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).debug(formatMessage(message), formatArgs);
    }

    public static void printDefaultThrowable(String message, Throwable formatArgs) {
        printLineWithThrowable(DEFAULT_TAG, message, formatArgs);
    }

    public static void printDefaultFormatted(String message, Object... formatArgs) {
        printFormatted(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Passes the whole map, with the prefix text, to debugMap.
     */
    public static void printMap(String tag, String prefixLines, Map<?, ?> map) {
        LoggerFactory.getLogger(tag).debugMap(formatMessage(prefixLines), map);
    }

    /**
     * Goes to debugDetail, not debug.
     */
    public static void printFormattedVerbose(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).debugDetail(formatMessage(message), formatArgs);
    }


    public static void printDefaultMap(String prefixLines, Map<?, ?> map) {
        printMap(DEFAULT_TAG, prefixLines, map);
    }

    public static void printDefaultFormattedVerbose(String message, Object... formatArgs) {
        printFormattedVerbose(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Sends the message and the throwable to the logger's error method.
     */
    public static void printLineError(String tag, String message, Throwable throwableInfo) {
        LoggerFactory.getLogger(tag).error(formatMessage(message), throwableInfo);
    }

    /**
     * Goes to the logger's error method, not info.
     */
    public static void printFormattedInfo(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).error(formatMessage(message), formatArgs);
    }

    public static void printDefaultLineError(String message, Throwable throwableInfo) {
        printLineError(DEFAULT_TAG, message, throwableInfo);
    }


    public static void printDefaultFormattedInfo(String message, Object... formatArgs) {
        printFormattedInfo(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Goes to errorMap.
     */
    public static void printMapDebug(String tag, String prefixLines, Map<?, ?> map) {
        LoggerFactory.getLogger(tag).errorMap(formatMessage(prefixLines), map);
    }


    /**
     * Goes to errorDetail.
     */
    public static void printFormattedDebug(String tag, String message,
                                           Object... formatArgs) {
        LoggerFactory.getLogger(tag).errorDetail(formatMessage(message), formatArgs);
    }


    public static void printDefaultMapDebug(String prefixLines, Map<?, ?> map) {
        printMapDebug(DEFAULT_TAG, prefixLines, map);
    }


    public static void printDefaultFormattedDebug(String message, Object... formatArgs) {
        printFormattedDebug(DEFAULT_TAG, message, formatArgs);
    }


    /**
     * Writes the raw bytes to the logger as they are; bytes do not pass through formatMessage.
     */
    public static void writeBytes(String tag, byte[] encryptBytes) {
        LoggerFactory.getLogger(tag).write(encryptBytes);
    }


    /**
     * Logs the given string as a plain line through printLine under DEFAULT_TAG.
     */
    public static void printDefault(String encryptBytes) {
        printLine(DEFAULT_TAG, encryptBytes);
    }


    public static void writeDefaultBytes(byte[] encryptBytes) {
        writeBytes(DEFAULT_TAG, encryptBytes);
    }


    /**
     * Sends the message and the throwable to warn.
     */
    public static void printWarningWithThrowable(String tag, String message, Throwable throwableInfo) {
        LoggerFactory.getLogger(tag).warn(formatMessage(message), throwableInfo);
    }

    /**
     * Sends to warn with varargs; RaySdk and the sinks log their progress lines through this
     * method.
     */
    public static void printWarningFormatted(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).warn(formatMessage(message), formatArgs);
    }

    public static void printDefaultWarningWithThrowable(String message, Throwable throwableInfo) {
        printWarningWithThrowable(DEFAULT_TAG, message, throwableInfo);
    }

    public static void printDefaultWarningFormatted(String message, Object... formatArgs) {
        printWarningFormatted(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Goes to warnMap.
     */
    public static void printMapWarning(String tag, String prefixLines, Map<?, ?> map) {
        LoggerFactory.getLogger(tag).warnMap(formatMessage(prefixLines), map);
    }

    /**
     * Goes to warnDetail.
     */
    public static void printFormattedWarning(String tag, String message,
                                             Object... formatArgs) {
        LoggerFactory.getLogger(tag).warnDetail(formatMessage(message), formatArgs);
    }

    public static void printDefaultMapWarning(String prefixLines, Map<?, ?> map) {
        printMapWarning(DEFAULT_TAG, prefixLines, map);
    }


    public static void printDefaultFormattedWarning(String message, Object... formatArgs) {
        printFormattedWarning(DEFAULT_TAG, message, formatArgs);
    }


    /**
     * Sends the message and the throwable to info.
     */
    public static void printInfoWithThrowable(String tag, String message, Throwable throwableInfo) {
        LoggerFactory.getLogger(tag).info(formatMessage(message), throwableInfo);
    }

    /**
     * Goes to info; the strategy sink logs its failures through this method.
     */
    public static void printInfoFormatted(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).info(formatMessage(message), formatArgs);
    }

    public static void printDefaultInfoWithThrowable(String message, Throwable throwableInfo) {
        printInfoWithThrowable(DEFAULT_TAG, message, throwableInfo);
    }

    public static void printDefaultInfoFormatted(String message, Object... formatArgs) {
        printInfoFormatted(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Goes to infoMap.
     */
    public static void printMapInfo(String tag, String prefixLines, Map<?, ?> map) {
        LoggerFactory.getLogger(tag).infoMap(formatMessage(prefixLines), map);
    }

    /**
     * Goes to infoDetail, not trace.
     */
    public static void printFormattedTrace(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).infoDetail(formatMessage(message), formatArgs);
    }

    public static void printDefaultMapInfo(String prefixLines, Map<?, ?> map) {
        printMapInfo(DEFAULT_TAG, prefixLines, map);
    }


    public static void printDefaultFormattedTrace(String message, Object... formatArgs) {
        printFormattedTrace(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Goes to the logger's trace method, not error.
     */
    public static void printErrorWithThrowable(String tag, String message, Throwable throwableInfo) {
        LoggerFactory.getLogger(tag).trace(formatMessage(message), throwableInfo);
    }

    /**
     * Also goes to trace; the strategy sink reports upload success through this method.
     */
    public static void printFormattedError(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).trace(formatMessage(message), formatArgs);
    }

    public static void printDefaultErrorWithThrowable(String message, Throwable throwableInfo) {
        printErrorWithThrowable(DEFAULT_TAG, message, throwableInfo);
    }

    public static void printDefaultFormattedError(String message, Object... formatArgs) {
        printFormattedError(DEFAULT_TAG, message, formatArgs);
    }

    /**
     * Goes to traceMap.
     */
    public static void printMapVerbose(String tag, String prefixLines, Map<?, ?> map) {
        LoggerFactory.getLogger(tag).traceMap(formatMessage(prefixLines), map);
    }

    /**
     * Goes to traceDetail.
     */
    public static void printFormattedWtf(String tag, String message, Object... formatArgs) {
        LoggerFactory.getLogger(tag).traceDetail(formatMessage(message), formatArgs);
    }


    public static void printDefaultMapVerbose(String prefixLines, Map<?, ?> map) {
        printMapVerbose(DEFAULT_TAG, prefixLines, map);
    }

    public static void printDefaultFormattedWtf(String message, Object... formatArgs) {
        printFormattedWtf(DEFAULT_TAG, message, formatArgs);
    }

}
