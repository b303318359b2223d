package config.toggle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One remote-config switch: whether it is on, and its parameters.
 */
public class ConfigItem {
    public final String name;
    public final boolean enabled;
    public final Params params;

    public ConfigItem(String name, boolean enabled, Map<String, String> params) {
        this.name = name;
        this.enabled = enabled;
        this.params = new Params(params);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Params getParams() {
        return params;
    }

    /**
     * The parameters of a switch, read with a default for a missing key.
     */
    public static class Params {
        public final Map<String, String> values;

        public Params(Map<String, String> values) {
            this.values = values == null ? Collections.<String, String>emptyMap() : new HashMap<>(values);
        }

        public String getString(String key, String defaultValue) {
            String value = values.get(key);
            return value == null ? defaultValue : value;
        }
    }
}
