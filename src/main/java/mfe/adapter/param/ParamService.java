/*
 * Implements ConfigService by passing each lookup straight to the matching FeatureToggle static
 * method and returning its result unchanged.
 */
package mfe.adapter.param;

import androidx.annotation.NonNull;

import app.feature.FeatureToggle;
import app.mfe.service.ConfigService;

import spi.services.annotation.ModuleInfo2;

import org.json.JSONObject;

@ModuleInfo2(ConfigService.class)
public class ParamService implements ConfigService {

    @Override
    public boolean isFeatureEnabled(String featureName) {
        return FeatureToggle.isFeatureEnabled(featureName);
    }

    @Override
    public JSONObject getJsonConfig(String featureName) {
        return FeatureToggle.getFeatureJson(featureName);
    }

    /**
     * T is inferred from defValue, which must be non-null; FeatureToggle decides when defValue
     * comes back.
     */
    @Override
    public <T> T getParam(String featureName, String paramName, @NonNull T defValue) {
        return FeatureToggle.getFeatureValue(featureName, paramName, defValue);
    }
}
