package security.runtime.config;

import foundation.common.config.remote.center.ConfigCenter;

/** Runtime configs of the security components. */
public final class RuntimeConfig {

    private RuntimeConfig() {
    }

    /** Base of a feature config: keeps the last raw value it parsed. */
    public abstract static class Base implements ConfigCenter.IFeatureConfig {
        public String rawValue;

        @Override
        public void parseValue(String value) {
            rawValue = value;
        }
    }
}
