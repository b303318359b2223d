package com.didi.hummerx.comp;

import android.util.Log;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.service.logger.LoggerService;
import com.didi.ph.serviceloader.ServiceLoader;

/**
 * A page script's log line (tag, text, level as android.util.Log's priorities; any other level logs as debug) to
 * the platform's log service.
 */
@Component("Logger")
public class HMXLogger {

    @JsMethod("log")
    public static void log(String tag, String msg, int level) {
        LoggerService logger = ServiceLoader.b(LoggerService.class);
        if (logger == null) {
            return;
        }
        switch (level) {
            case Log.VERBOSE:
                logger.traceV(tag, msg);
                break;
            case Log.INFO:
                logger.traceI(tag, msg);
                break;
            case Log.WARN:
                logger.traceW(tag, msg);
                break;
            case Log.ERROR:
                logger.traceE(tag, msg);
                break;
            default:
                logger.traceD(tag, msg);
                break;
        }
    }
}
