package external.tracking.engine.api.config;

/** Who a ModuleTracker reports for: the engine and, for a module's steps, the module and its version. */
public class TrackerConfig {
    public String engine;
    public String engineVersion;
    public String moduleCode;
    public String workflowId;
    public String workflowVersion;
    public String traceId;
    public String traceVersion;
}
