package app.push.control;

import app.biz.framework.push.api.ChannelConfig;
import lib.infra.config.toggle.ConfigCenter;

/**
 * Loads a push setting from the remote config by name. Only the channel setting exists: a ChannelConfig whose enabled
 * flag is the toggle of that name, or null while the remote config has not set it.
 */
public class ConfigLoader {

    public static <T> T load(Class<T> type, String name) {
        if (type != ChannelConfig.class || !ConfigCenter.isSet(name)) {
            return null;
        }
        return type.cast(new ChannelConfig(ConfigCenter.getToggle(name).allow()));
    }

    public static <T> T loadConfig(Class<T> type, String name) {
        return load(type, name);
    }
}
