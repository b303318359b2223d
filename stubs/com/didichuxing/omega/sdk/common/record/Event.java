package com.didichuxing.omega.sdk.common.record;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's event: a name and its attributes (see Omega). */
public class Event {

    private final String eventId;
    private final Map<String, Object> attrs = new HashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }
}
