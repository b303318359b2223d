package engine.tracker.model;

/** Stand-in for the maker's engine performance tracker's engine description (see EngineTracker). */
public class EngineInfo {
    public String engineName;
    public String appId;
    public String appVersion;

    @Override
    public String toString() {
        return engineName + ":" + appId + "@" + appVersion;
    }
}
