package core.poi.api.util;

import com.didichuxing.omega.sdk.Omega;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of each POI call to the analytics SDK.
 */
public final class PoiTracker {

    private PoiTracker() {
    }

    /** Reports one POI call: its name, whether it was answered, the answer's errno and the transport failure. */
    public static void track(String api, boolean success, int errno, Exception e) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("api", api);
        attrs.put("success", success ? 1 : 0);
        attrs.put("errno", errno);
        if (e != null) {
            attrs.put("error", String.valueOf(e.getMessage()));
        }
        Omega.trackEvent("map_poi_request", attrs);
    }
}
