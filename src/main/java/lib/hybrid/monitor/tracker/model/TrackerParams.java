package lib.hybrid.monitor.tracker.model;

/** Which engine a Tracker reports for. */
public class TrackerParams {
    public String name;
    public String version;
}
