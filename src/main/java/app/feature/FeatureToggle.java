/*
 * Reads feature toggles from the config center and returns them as a boolean, a single typed
 * parameter or one JSON object. Each method looks up the toggle by name on every call. A missing
 * toggle counts as disabled in isFeatureEnabled and getFeatureJson.
 */
package app.feature;

import androidx.annotation.NonNull;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能开关
 */
public class FeatureToggle {
    /**
     * 开关是否打开
     */
    public static boolean isFeatureEnabled(final String name) {
        ConfigItem configItem = ConfigCenter.getToggle(name);
        return configItem != null && configItem.isEnabled();
    }

    /**
     * 获取开关的功能参数
     */
    public static <T> T getFeatureValue(final String name, final String param, @NonNull T defaultValue) {
        ConfigItem configItem = ConfigCenter.getToggle(name);
        if (configItem == null) {
            return null;
        }

        ApolloConfig config = configItem.getConfig();
        if (config == null) {
            return null;
        }

        return config.getValue(param, defaultValue);
    }

    /**
     * 获取开关的所有功能参数
     */
    public static JSONObject getFeatureJson(final String name) {
        // A missing toggle yields {"enable": false, "params": {}} rather than null, so callers can
        // read both keys without checks.
        boolean isOpen = false;

        ConfigItem configItem = ConfigCenter.getToggle(name);
        if (configItem != null) {
            isOpen = configItem.isEnabled();
        }

        JSONObject result = new JSONObject();
        try {
            result.put("enable", isOpen);
            JSONObject params = new JSONObject();
            if (configItem != null && configItem.getConfig() != null) {
                params = configItem.getConfig().toJsonObject();
            }
            result.put("params", params);
        } catch (JSONException e) {
            // On a JSON error, the partly filled object is still returned.
            e.printStackTrace();
        }

        return result;
    }
}
