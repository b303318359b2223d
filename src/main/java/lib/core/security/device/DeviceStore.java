package lib.core.security.device;

/** The app information that the device-print requests carry (version and name of the host app). */
public final class DeviceStore {
    private static volatile String appVersion = "";
    private static volatile String appName = "";

    public static void setAppInfo(String version, String name) {
        appVersion = version == null ? "" : version;
        appName = name == null ? "" : name;
    }

}
