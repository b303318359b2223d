package tracking;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/**
 * Tracks an analytics event with its attributes through the app's analytics SDK.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(String eventId) {
        Omega.trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
