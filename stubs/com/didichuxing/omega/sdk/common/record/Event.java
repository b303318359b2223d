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

    /** Adds the device's network type (attribute "net_type"). */
    public void putNetType() {
        attrs.put("net_type", device.info2.PackageUtils.getNetworkType());
    }

    /** Adds the app's memory use in bytes (attribute "mem_used"). */
    public void putMemInfo() {
        Runtime r = Runtime.getRuntime();
        attrs.put("mem_used", r.totalMemory() - r.freeMemory());
    }

    /** Adds the battery level (attribute "battery"), when the app context is known. */
    public void putBatteryInfo() {
        android.content.Context c = app.core2.AppContextHolder.getContext();
        attrs.put("battery", c == null ? "" : device.info2.PackageUtils.getBatteryLevel(c));
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }
}
