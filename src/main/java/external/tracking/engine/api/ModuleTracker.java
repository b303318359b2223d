package external.tracking.engine.api;

import com.didichuxing.omega.sdk.Omega;

import external.tracking.engine.api.config.TrackerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times an engine's steps (start to end) and reports each ended step as an analytics event with its cost and result. */
public class ModuleTracker {

    private final TrackerConfig config;
    private final Map<String, Long> starts = new ConcurrentHashMap<>();

    public ModuleTracker(TrackerConfig config) {
        this.config = config;
    }

    public void trackStart(String indicator) {
        starts.put(indicator, System.currentTimeMillis());
    }

    /** A step that was never started reports a cost of 0. */
    public void trackEnd(String indicator, boolean success, String error) {
        Long start = starts.remove(indicator);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("engine", config.engine);
        attrs.put("engine_version", config.engineVersion);
        attrs.put("module", config.moduleCode);
        attrs.put("module_version", config.workflowVersion);
        attrs.put("indicator", indicator);
        attrs.put("success", success ? 1 : 0);
        attrs.put("error", error);
        attrs.put("cost", start == null ? 0 : System.currentTimeMillis() - start);
        Omega.trackEvent("tech_cross_engine_indicator", attrs);
    }
}
