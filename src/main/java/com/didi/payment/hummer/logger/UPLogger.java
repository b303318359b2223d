/*
 * Static log entry points that share one threshold. Each level method passes a fixed number (0 to
 * 4) to write, which drops events below the threshold. It then joins the event and its attributes
 * into one message and picks the base Logger method by level.
 */
package com.didi.payment.hummer.logger;

import java.util.Map;

import base.common.util.Logger;

/**
 * The cashier scripts' log ("UPLogger"): events by level (0 trace, 1 debug, 2 info, 3 warn, 4 error) with their
 * attributes; {@link #setLogType} sets the lowest level that is written.
 */
public class UPLogger {

    private static final String MODULE = "HummerPay";
    private static final String PART = "UPLogger";
    /**
     * Volatile, so a threshold set on one thread is seen by writes on others. The default 0 lets
     * every level through.
     */
    private static volatile int logType = 0;

    public static void setLogType(int type) {
        logType = type;
    }

    public static void traceEvent(String event, Map<String, Object> attrs) {
        write(0, event, attrs);
    }

    public static void debugEvent(String event, Map<String, Object> attrs) {
        write(1, event, attrs);
    }

    public static void infoEvent(String event, Map<String, Object> attrs) {
        write(2, event, attrs);
    }

    public static void warnEvent(String event, Map<String, Object> attrs) {
        write(3, event, attrs);
    }

    public static void errorEvent(String event, Map<String, Object> attrs) {
        write(4, event, attrs);
    }

    private static void write(int level, String event, Map<String, Object> attrs) {
        // With logType 2, trace (0) and debug (1) events are dropped while info, warn and error
        // are written. A null event is always dropped.
        if (level < logType || event == null) {
            return;
        }
        // The attributes are appended through the map's toString, so an empty map still adds "{}".
        String msg = attrs == null ? event : event + " " + attrs;
        if (level >= 4) {
            Logger.error(MODULE, PART, msg);
        } else if (level == 3) {
            Logger.warn(MODULE, PART, msg);
        } else if (level == 2) {
            Logger.info(MODULE, PART, msg);
        } else {
            // Both trace and debug land here.
            Logger.debug(MODULE, PART, msg);
        }
    }
}
