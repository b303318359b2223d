/*
 * Defines lookups for feature switches, typed module parameters and whole module configurations as
 * JSON.
 */
package app.mfe.service;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ConfigService {
    boolean isFeatureEnabled(String featureKey);
    <T> T getParam(String moduleName, String param, @NonNull T defaultValue);
    JSONObject getJsonConfig(String moduleName);
}
