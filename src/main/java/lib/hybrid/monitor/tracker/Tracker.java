/*
 * Builds a ModuleTracker whose config carries only the engine name and version taken from
 * TrackerParams; all other fields keep TrackerConfig's defaults.
 */
package lib.hybrid.monitor.tracker;

import external.tracking.engine.api.ModuleTracker;
import external.tracking.engine.api.config.TrackerConfig;
import lib.hybrid.monitor.tracker.model.TrackerParams;

/** An engine-wide step tracker (no module): hands on to ModuleTracker. */
public class Tracker extends ModuleTracker {

    public Tracker(TrackerParams params) {
        super(config(params));
    }

    /**
     * params must be non-null; a null name or version is passed on as it is.
     */
    private static TrackerConfig config(TrackerParams params) {
        TrackerConfig config = new TrackerConfig();
        config.engine = params.name;
        config.engineVersion = params.version;
        return config;
    }
}
