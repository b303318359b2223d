package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Sampling of the location SDK's analytics events.
 */
public final class OmegaUtils {
    private static final Random RANDOM = new Random();

    private OmegaUtils() {
    }

    /**
     * True for about percent out of 100 calls.
     */
    public static boolean isSampledByPercent(int percent) {
        return RANDOM.nextInt(100) < percent;
    }

    /**
     * Reports a fix whose time is earlier than the one before it (the location stream is meant to
     * run forward), with both times and who handed the fix on.
     */
    public static void trackLocTimestampMonotonic(DIDILocation last, DIDILocation current, String callerFrom) {
        if (last == null || current == null || current.getTime() >= last.getTime()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("last_time", last.getTime());
        params.put("cur_time", current.getTime());
        params.put("last_source", last.getSource());
        params.put("cur_source", current.getSource());
        params.put("caller", callerFrom);
        Omega.trackEvent("map_locsdk_loc_timestamp_not_monotonic", params);
    }
}
