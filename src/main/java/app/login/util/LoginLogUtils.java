/*
 * Routes login log messages to the LoginSdk logger, with or without a tag, and skips any message
 * that StringUtils.isEmpty rejects.
 */
package app.login.util;

import login.core.LoginSdk;
import app.common.util.StringUtils;

/**
 * Note：登录日志工具，方便指定登录Tag
 *
 */
public class LoginLogUtils {

    public static void log(String message) {
        if (!StringUtils.isEmpty(message)) {
            LoginSdk.getInstance().log(message);
        }
    }

    /**
     * Same as logWithTag. Both check the message for emptiness, not the tag.
     */
    public static void log(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            LoginSdk.getInstance().logTagged(tag, msg);
        }
    }

    /**
     * Logs the message followed by each frame of the current thread, one per line in the form
     * Class.method(File:line), including this method's own frame. Unlike the other methods, it
     * logs even an empty message.
     */
    public static void logWithStackTrace(String tag, String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(msg).append("\n");
        try {
            for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
                builder.append(stackTraceElement.getClassName())
                        .append(".")
                        .append(stackTraceElement.getMethodName())
                        .append("(")
                        .append(stackTraceElement.getFileName())
                        .append(":")
                        .append(stackTraceElement.getLineNumber())
                        .append(")\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginSdk.getInstance().logTagged(tag, builder.toString());
    }


}
