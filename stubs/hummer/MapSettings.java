package hummer;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hummer JS engine's start-up (an engine, not in this app): keeps each namespace's configuration; no
 * script runs.
 */
public final class MapSettings {

    private static final Map<String, HummerConfig> CONFIGS = new ConcurrentHashMap<>();

    private MapSettings() {
    }

    public static void init(Context context, HummerConfig config) {
        ext.core.runtime.MapMarker.context = context.getApplicationContext();
        CONFIGS.put(config.namespace, config);
    }

    public static HummerConfig getConfig(String namespace) {
        return CONFIGS.get(namespace);
    }
}
