package app.bluetooth;

/**
 * The trace SDK's debug switches: {@link #enabled} turns on both Bluetooth scans whatever the
 * remote settings say; {@link #logEnabled} lets {@link Logger} write to the system log.
 */
public final class DebugConfig {
    public static volatile boolean enabled = BuildInfo.DEBUG_ENABLED;
    public static volatile boolean logEnabled = BuildInfo.DEBUG_ENABLED;

    private DebugConfig() {
    }

    public static void setDebugLogEnabled(boolean enable) {
        logEnabled = enable;
    }
}
