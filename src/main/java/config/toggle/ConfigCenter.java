package config.toggle;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote-config switches, by name. A switch that the config has not set is off, or
 * takes the default the caller gives.
 */
public final class ConfigCenter {
    private static final Map<String, ConfigItem> items = new HashMap<>();

    private ConfigCenter() {
    }

    public static synchronized void setItem(ConfigItem item) {
        items.put(item.name, item);
    }

    public static ConfigItem getItem(String name) {
        return getItem(name, false);
    }

    public static synchronized ConfigItem getItem(String name, boolean defaultEnabled) {
        ConfigItem item = items.get(name);
        return item != null ? item : new ConfigItem(name, defaultEnabled, null);
    }
}
