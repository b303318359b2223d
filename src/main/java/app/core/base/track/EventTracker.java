package app.core.base.track;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/**
 * Tracks the app's analytics events through Omega.
 */
public class EventTracker {

    public static void track(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
