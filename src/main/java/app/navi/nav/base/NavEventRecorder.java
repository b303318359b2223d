package app.navi.nav.base;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

import app.map.mjo.NaviEvents;

/**
 * Counts the engine's events during one trip and, when the trip stops, reports them with the engine's GPS health
 * figures and the trip's length in time.
 */
public class NavEventRecorder {
    private long startTime;
    private final Map<Integer, Long> counts = new HashMap<>();

    public synchronized void markStart() {
        startTime = HWSystem.currentTime();
        counts.clear();
    }

    public synchronized void onEvent(int id, Object extra) {
        HWLog.j("nv", "engine event " + id + " " + extra);
        Long count = counts.get(id);
        counts.put(id, count == null ? 1L : count + 1);
    }

    public synchronized void report(Map<String, Long> gpsHealth, String routeId) {
        Map<String, Long> params = gpsHealth == null ? new HashMap<>() : new HashMap<>(gpsHealth);
        if (startTime > 0) {
            params.put("nav_duration", HWSystem.currentTime() - startTime);
        }
        for (Map.Entry<Integer, Long> e : counts.entrySet()) {
            params.put("event_" + e.getKey(), e.getValue());
        }
        NaviEvents.trackGpsHealth(routeId, params);
    }
}
