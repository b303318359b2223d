package app.config.center.toggle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote switches ("toggles") by name, each with its parameters, as the config service last sent
 * them. A switch the service has not sent is off.
 */
public final class ConfigCenter {

    private static final Map<String, ConfigItem> TOGGLES = new ConcurrentHashMap<>();

    private ConfigCenter() {
    }

    public static ConfigItem getToggle(String name) {
        ConfigItem item = TOGGLES.get(name);
        return item != null ? item : new ConfigItem(name, false, new ApolloConfig(null));
    }

    /** Takes a switch as the config service sends it. */
    public static void update(String name, boolean enabled, Map<String, Object> params) {
        TOGGLES.put(name, new ConfigItem(name, enabled, new ApolloConfig(params)));
    }
}
