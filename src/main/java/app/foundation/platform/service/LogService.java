/*
 * Declares one enabled-check per level, and for each level from trace to error a call taking a tag
 * and a message, plus one that also takes a throwable.
 */
package app.foundation.platform.service;

/** The platform's tagged log, gated by level. */
public interface LogService {
    /**
     * A caller can ask the matching enabled check first, so it skips building a costly message
     * when that level is off.
     */
    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void trace(String tag, String msg);

    void trace(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable throwable);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);
}
