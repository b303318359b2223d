// Stand-in for the maker's analytics SDK (Omega): keeps the tracked events in memory so a run or
// a test can see them; nothing is sent anywhere.
package com.didichuxing.omega.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Omega {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private Omega() {
    }

    public static void trackEvent(String eventId) {
        events.add(eventId);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        events.add(eventId);
    }
}
