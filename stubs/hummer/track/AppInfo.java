package hummer.track;

/**
 * Stand-in for the Hummer JS engine's app identity (an engine, not in this app): app id and version.
 */
public class AppInfo {

    public final String appId;
    public final String version;

    public AppInfo(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }
}
