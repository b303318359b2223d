package app.core.map.trace.seq;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import configcenter.ConfigCenter;

/**
 * Request tracing of the route service: a session id for the app's run and a sequence number per request, sent when
 * the "hawaii_navi_trace" switch is on.
 */
public final class TraceIdHelper {

    private static final String SESSION = UUID.randomUUID().toString().replace("-", "");
    private static final AtomicInteger SEQ = new AtomicInteger();

    private TraceIdHelper() {
    }

    public static boolean isTraceEnabled() {
        return ConfigCenter.getItem("hawaii_navi_trace", false).isEnabled();
    }

    public static String getSessionId() {
        return SESSION;
    }

    /** The next sequence number, from 1. */
    public static String getSeq() {
        return String.valueOf(SEQ.incrementAndGet());
    }

    /** A new navigation session (the engine facade built) numbers its requests from 1 again. */
    public static void init() {
        SEQ.set(0);
    }
}
