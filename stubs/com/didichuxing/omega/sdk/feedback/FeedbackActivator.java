package com.didichuxing.omega.sdk.feedback;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's one-line feedback module (its feedback screens are the SDK's): start records, as an
 * analytics event, that feedback is on for the configured business and language.
 */
public final class FeedbackActivator {

    private FeedbackActivator() {
    }

    public static void start(Application application) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("business_id", FeedbackConfig.businessId == null ? null : FeedbackConfig.businessId.getBusinessId());
        attrs.put("language", FeedbackConfig.language == null ? null : FeedbackConfig.language.getLanguage());
        Omega.trackEvent("omega_feedback_start", attrs);
    }
}
