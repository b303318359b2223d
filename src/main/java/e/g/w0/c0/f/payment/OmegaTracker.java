/*
 * Sends an analytics event after writing the passenger id and city id into its parameter map.
 */
package e.g.w0.c0.f.payment;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import e.g.w0.pay.params.PayParamsHolder;

@Deprecated
public class OmegaTracker {
    public static void trackEvent(Context context, String key) {
        Map<String, Object> params = new HashMap<>();
        trackEventWithParams(context, key, params);
    }

    /**
     * Writes into the caller's map and replaces any passenger_id or city_id already there, so the
     * map passed in must be mutable.
     */
    public static void trackEventWithParams(Context context, String key, Map<String, Object> params) {
        params.put("passenger_id", PayParamsHolder.getInstance().getUserId(context));
        params.put("city_id", PayParamsHolder.getInstance().getRegionCode());
        Omega.trackEvent(key, params);
    }
}
