/*
 * Reads feature switches and their parameters from ConfigCenter, and returns the caller's default
 * whenever the lookup throws, so callers never see a config failure.
 */
package app.http.util;

import androidx.annotation.RestrictTo;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfigUtils {
    public static boolean getConfigBoolean(String configName, boolean defaultVal) {
        try {
            return ConfigCenter.getItemWithDefault(configName, defaultVal).isEnabled();
        } catch (Throwable e) {
            return defaultVal;
        }
    }

    public static <T> T getConfig(String configName, String paramName, T defaultVal) {
        try {
            ConfigItem configItem = ConfigCenter.getItem(configName);
            // A missing or disabled item yields defaultVal, and so does a parameter lookup that
            // throws.
            if (configItem != null && configItem.isEnabled()) {
                return configItem.getParams().getParam(paramName, defaultVal);
            }
        } catch (Throwable ignore) {
        }
        return defaultVal;
    }
}
