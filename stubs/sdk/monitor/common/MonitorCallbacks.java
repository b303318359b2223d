package sdk.monitor.common;

import java.util.Map;

/** Stand-in for the monitor SDK's callbacks: the values it asks the app for when it records an event. */
public final class MonitorCallbacks {

    /** Whether the app's providers are asked at all. */
    public static volatile boolean enabled;

    private MonitorCallbacks() {
    }

    public interface StringProvider {
        String get();
    }

    public interface IntProvider {
        int get();
    }

    public interface TimeOffsetProvider {
        long getTimeOffset();
    }

    public interface PluginInfoProvider {
        String getPluginInfo();
    }

    public interface LanvalioVersionProvider {
        long getLanvalioVersion();
    }

    public interface CrashCallback {
        void onCrash(Map<String, Object> crash);
    }
}
