/*
 * Logging contract that Logger forwards to: level methods that take a message and format
 * arguments, a throwable variant, per-tag LogConfig lookup, and methodConfig, which returns a
 * LogImpl so calls can chain.
 */
package app.base.sdk.log;

public interface LogImpl {
    LogConfig getConfig();

    LogConfig getConfigFor(String tag);

    LogImpl methodConfig(String tag, int methodCount);

    void printTag(String tag);

    void debug(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);

    void verbose(String message, Object... args);

    void json(String message, Object... args);

    void clearTag(String tag);

    void clear(String tag);

    void logThrowable(Throwable throwable, String message, Object... args);
}
