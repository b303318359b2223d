/*
 * Routes the foundation's trace calls to one logger named "PHFoundation", with each trace level
 * mapped to the logger level of the same kind. Every message uses the pattern "[tag] content". The
 * throwable variants add ", " and the full stack trace text from Log.getStackTraceString.
 */
package com.didi.ph.foundation.impl.inner.logger;

import android.util.Log;

import com.didi.ph.foundation.service.logger.LoggerService;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.common.Priority;

@Priority(1)
public class LoggerServiceImpl implements LoggerService {

    /**
     * Created once in the constructor and used by every trace method of this instance.
     */
    public Logger logger;

    public LoggerServiceImpl() {
        logger = LoggerFactory.getLogger("PHFoundation");
    }

    @Override
    public void traceD(String tag, String content) {
        // For example, traceD("Net", "ok") logs "[Net] ok" at debug level.
        logger.debug("[%s] %s", tag, content);
    }

    @Override
    public void traceE(String tag, String content) {
        logger.error("[%s] %s", tag, content);
    }

    @Override
    public void traceE(String tag, String content, Throwable throwable) {
        logger.error("[%s] %s, %s", tag, content, Log.getStackTraceString(throwable));
    }

    @Override
    public void traceI(String tag, String content) {
        logger.info("[%s] %s", tag, content);
    }

    @Override
    public void traceV(String tag, String content) {
        logger.verbose("[%s] %s", tag, content);
    }

    @Override
    public void traceW(String tag, String content) {
        logger.warn("[%s] %s", tag, content);
    }

    @Override
    public void traceW(String tag, String content, Throwable throwable) {
        logger.warn("[%s] %s, %s", tag, content, Log.getStackTraceString(throwable));
    }
}
