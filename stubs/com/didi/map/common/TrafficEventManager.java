package com.didi.map.common;

import com.didi.map.outer.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor map engine's traffic-event layer: keeps the reported events (type and
 * position by event id); the plain map area draws no traffic icons.
 */
public final class TrafficEventManager {
    private static final TrafficEventManager INSTANCE = new TrafficEventManager();
    public final Map<Long, Object[]> events = new LinkedHashMap<>();

    public static TrafficEventManager getInstance() {
        return INSTANCE;
    }

    public void reportTrafficEvent(int eventType, long eventId, LatLng position) {
        events.put(eventId, new Object[]{eventType, position});
    }
}
