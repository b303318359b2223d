package foundation.common.config.remote.center;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed remote configs: each registered feature config reads its value from the toggles (getValue) and parses it
 * (parseValue) whenever it is asked for, so it reflects the toggles as they are now.
 */
public final class ConfigCenter {

    /** A config of one feature, read from the remote toggles under its name. */
    public interface IFeatureConfig {
        String getName();

        String getValue();

        void parseValue(String value);
    }

    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Map<String, IFeatureConfig> configs = new ConcurrentHashMap<>();

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IFeatureConfig config) {
        configs.put(config.getName(), config);
    }

    /** The registered config of that name, refreshed from the toggles; null when none is registered. */
    public IFeatureConfig getConfig(String name) {
        IFeatureConfig config = name == null ? null : configs.get(name);
        if (config != null) {
            String value = config.getValue();
            if (value != null) {
                config.parseValue(value);
            }
        }
        return config;
    }
}
