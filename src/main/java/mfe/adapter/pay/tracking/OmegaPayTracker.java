/*
 * Implements PayTracker with OmegaEventBuilder; trackEvent builds and sends one event in a single
 * step.
 */
package mfe.adapter.pay.tracking;

import android.text.TextUtils;

import java.util.Map;

public class OmegaPayTracker implements PayTracker {

    public static final String OMEGA_TRACKER_NAME = "PayOmegaTracker";

    @Override
    public OmegaEventBuilder newBuilder(String omegaId) {
        return new OmegaEventBuilder(omegaId);
    }

    @Override
    public PayEvent newEvent(String category, String name, String subName) {
        return new PayEvent(category, name, subName);
    }

    @Override
    public void trackEvent(String omegaId, Map<String, Object> params) {
        // putAll skips a null map, so without this check a null params would still send an event
        // with no params.
        if (!TextUtils.isEmpty(omegaId) && params != null) {
            newBuilder(omegaId).putAll(params).track();
        }
    }
}
