package app.push.control;

import app.biz.framework.push.api.ChannelConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * Loads a push setting from the remote config by name. Only the channel setting exists: a ChannelConfig whose enabled
 * flag is the toggle of that name, or null while the remote config has not set it.
 */
public class ConfigLoader {

    public static <T> T load(Class<T> type, String name) {
        ConfigItem item = ConfigCenter.getToggle(name);
        if (type != ChannelConfig.class || !item.isValid()) {
            return null;
        }
        return type.cast(new ChannelConfig(item.allow()));
    }

    public static <T> T loadConfig(Class<T> type, String name) {
        return load(type, name);
    }
}
