/*
 * Sends the wallet's events and request errors to Raven under one app id; init starts the SDK only
 * when it is not started yet, so repeated calls are harmless.
 */
package com.didi.didipay.pay.util;

import android.app.Application;

import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-house wallet's tracking through Raven (its app id 1193).
 */
public final class RavenUtils {

    static final String APP_ID = "1193";

    private RavenUtils() {
    }

    public static void init(Application application) {
        if (!RavenSdk.isInit()) {
            RavenSdk.init(application);
        }
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        RavenSdk.getInstance().trackEvent(APP_ID, event, params);
    }

    /**
     * Packs a failed request into one requestError record; the response goes as text, and an
     * absent response becomes "null".
     */
    public static void trackRequestError(String url, Map<String, ?> params, int errno, Object response) {
        Map<String, Object> map = new HashMap<>();
        map.put("r_url", url);
        map.put("r_params", params);
        map.put("r_errno", errno);
        map.put("r_response", String.valueOf(response));
        RavenSdk.getInstance().trackError(APP_ID, "requestError", map);
    }
}
