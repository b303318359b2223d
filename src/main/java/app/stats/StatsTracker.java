/*
 * Turns MFE stats calls into Omega analytics events. Most methods pass alternating key and value
 * arguments to track, which builds the attribute map through with and sends it under a fixed event
 * name. The methods that take a map send a copy of it with their own keys laid over it.
 */
package app.stats;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * The MFE stats adapter's tracker: each call becomes one analytics event, named after the call, with its
 * arguments as attributes.
 */
public final class StatsTracker {

    private StatsTracker() {
    }

    /**
     * keyValues alternates keys and values: even positions are keys, cast to String, and odd
     * positions are their values.
     */
    private static void track(String event, Object... keyValues) {
        Omega.trackEvent(event, with(null, keyValues));
    }

    private static Map<String, Object> with(Map<String, Object> params, Object... keyValues) {
        // The caller's map is copied, not written into, so it is left as it was; a key given in
        // keyValues overwrites the same key from params.
        Map<String, Object> attrs = params == null ? new HashMap<>() : new HashMap<>(params);
        // A trailing key without a value is dropped; for example, five arguments give two pairs
        // and the fifth is ignored.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value leaves its key out entirely, so logEvent("pay", "click", null) sends
            // only category and action.
            if (keyValues[i + 1] != null) {
                attrs.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return attrs;
    }

    public static void startSession(String sessionName) {
        track("mfe_session_start", "session", sessionName);
    }

    public static void endSession(String sessionId) {
        track("mfe_session_end", "session", sessionId);
    }

    public static void logEvent(String category, String action, String label) {
        track("mfe_event", "category", category, "action", action, "label", label);
    }

    public static void logTiming(String category, String variable, String label, String time) {
        track("mfe_timing", "category", category, "variable", variable, "label", label, "time", time);
    }

    public static void logPage(String pageName, String pageTitle, Map<String, Object> params) {
        // page and title replace any page or title keys that params already holds.
        Omega.trackEvent("mfe_page", with(params, "page", pageName, "title", pageTitle));
    }

    public static void logException(String category, String message, Exception exception, Map<String, Object> params) {
        // The exception is sent as its toString text, and is left out when null.
        Omega.trackEvent("mfe_exception", with(params, "category", category, "message", message,
                "exception", exception == null ? null : exception.toString()));
    }

    public static void logFailure(String type, String code, String message) {
        track("mfe_failure", "type", type, "code", code, "message", message);
    }

    public static void logPerformance(String category, String name, String pageName, Object traceId, Object value,
            long beginTime, long timeConsuming, int invokeType) {
        // beginTime, timeConsuming and invokeType are primitives boxed here, so they are never
        // null and are always sent.
        track("mfe_performance", "category", category, "name", name, "page", pageName, "trace_id", traceId,
                "value", value, "begin_time", beginTime, "time_consuming", timeConsuming, "invoke_type", invokeType);
    }

    public static void setUserProperty(String key, String value) {
        track("mfe_user_property", "key", key, "value", value);
    }

    public static void logEventWithParams(String name, String subName, Map<String, Object> params) {
        // Shares the mfe_event name with logEvent but sends name and sub_name in place of
        // category, action and label.
        Omega.trackEvent("mfe_event", with(params, "name", name, "sub_name", subName));
    }

    public static void logLoad(String bizCode, String type) {
        track("mfe_load", "biz_code", bizCode, "type", type);
    }

    public static void logNetwork(String bizCode, String url, String method, String type) {
        track("mfe_network", "biz_code", bizCode, "url", url, "method", method, "type", type);
    }

    public static void recordTiming(String bizCode, String timing) {
        track("mfe_record_timing", "biz_code", bizCode, "timing", timing);
    }

    public static void logCustom(String eventName, Map<String, Object> params) {
        // With no pairs, this sends a copy of params, or an empty map when params is null, under
        // the caller's own event name.
        Omega.trackEvent(eventName, with(params));
    }

    public static void logError(String error, String fileName, String line, String column) {
        track("mfe_error", "error", error, "file", fileName, "line", line, "column", column);
    }

    public static void logMessage(String tag, String message) {
        track("mfe_message", "tag", tag, "message", message);
    }
}
