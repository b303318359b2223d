/*
 * Sends analytics events through Omega. Each event's attributes are built from the provider's
 * extra attributes, then fixed version and platform keys, then the caller's map. Any Exception is
 * caught and printed.
 */
package app.analytics;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用Omega进行埋点
 */
public class OmegaTracker {

    public static void track(String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        try {
            Map<String, Object> all = new HashMap<>();
            // Needs OmegaManager.init to have run first; before that getProvider is null, and the
            // catch below drops the event.
            Map<String, Object> inner = OmegaManager.getProvider().getExtraAttrs();
            if (inner == null) {
                inner = new HashMap<>();
            }
            String version = OmegaManager.getProvider().getAppVersion();
            // These keys are written into the map the provider returned, overriding extra
            // attributes with the same names.
            inner.put("pub_am_version", version);
            inner.put("pub_app_version", version);
            inner.put("sys_info", "android");
            all.putAll(inner);
            if (attrs != null) {
                // Copied last, so caller keys win: passing sys_info as ios replaces android.
                all.putAll(attrs);
            }
            Event event = Omega.newEvent(eventId);
            event.putAllAttrs(all);
            Omega.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
