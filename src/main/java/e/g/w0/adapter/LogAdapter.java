/*
 * Routes LogService calls to the SDK logging library. Every level method first asks its matching
 * is...Enabled gate. Each gate reads one shared logger named "LogService". Only after the gate
 * passes does the method fetch a logger for the caller's tag and write the message, with or
 * without a throwable. So the shared logger's settings decide which levels pass, not the tag's own
 * logger.
 */
package e.g.w0.adapter;

import app.foundation.platform.service.LogService;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class LogAdapter implements LogService {
    /**
     * Set once in the static block when the class loads, before any instance method can run, and
     * read by every enabled check.
     */
    public static final Logger logger;

    @Override
    public void trace(String tag, String msg) {
        if (this.isTraceEnabled()) {
            // A tag logger is looked up on each call, and this class keeps no reference to it.
            LoggerFactory.getLogger(tag).trace(msg);
        }

    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        if (this.isErrorEnabled()) {
            LoggerFactory.getLogger(tag).error(msg, throwable);
        }

    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        if (this.isWarnEnabled()) {
            LoggerFactory.getLogger(tag).warn(msg, throwable);
        }

    }

    @Override
    public void debug(String tag, String msg) {
        if (this.isDebugEnabled()) {
            LoggerFactory.getLogger(tag).debug(msg);
        }

    }

    @Override
    public void info(String tag, String msg, Throwable throwable) {
        if (this.isInfoEnabled()) {
            LoggerFactory.getLogger(tag).info(msg, throwable);
        }

    }

    @Override
    public void error(String tag, String msg) {
        if (this.isErrorEnabled()) {
            LoggerFactory.getLogger(tag).error(msg);
        }

    }

    @Override
    public void warn(String tag, String msg) {
        if (this.isWarnEnabled()) {
            LoggerFactory.getLogger(tag).warn(msg);
        }

    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public void trace(String tag, String msg, Throwable throwable) {
        if (this.isTraceEnabled()) {
            LoggerFactory.getLogger(tag).trace(msg, throwable);
        }

    }

    @Override
    public void info(String tag, String msg) {
        if (this.isInfoEnabled()) {
            LoggerFactory.getLogger(tag).info(msg);
        }

    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public void debug(String tag, String msg, Throwable throwable) {
        if (this.isDebugEnabled()) {
            LoggerFactory.getLogger(tag).debug(msg, throwable);
        }

    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    static {
        // The name is fixed and the field is static, so all LogAdapter instances share the same
        // level gate.
        logger = LoggerFactory.getLogger("LogService");
    }
}
