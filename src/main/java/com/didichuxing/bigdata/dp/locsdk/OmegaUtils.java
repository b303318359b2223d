package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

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

    /**
     * Reports the network state found by the network-state monitor, with the order and business
     * state it was found in and the GPS fix's satellites and signal.
     */
    public static void traceNetWorkStatus(boolean online, String orderId, String bizState, Context context,
                                          int satelliteNum, float gpsSignalLevel) {
        Map<String, Object> params = new HashMap<>();
        params.put("online", online ? 1 : 0);
        params.put("order_id", orderId);
        params.put("biz_state", bizState);
        params.put("satellite_num", satelliteNum);
        params.put("gps_signal_level", gpsSignalLevel);
        Omega.trackEvent("map_locsdk_network_status", params);
    }

    /** Reports one check of the jammed-GPS interceptor (what it compared and what it found). */
    public static void trackJammerLocation(com.didichuxing.bigdata.dp.locsdk.impl.v3.FilterJammerLocationStrategyInterceptor.OmegaJammerLocations record) {
        Map<String, Object> params = new HashMap<>();
        params.put("locations", record.getJammerLocationsStr());
        params.put("tag", record.getJammerLocationTag());
        params.put("uid", record.getUid());
        params.put("order_id", record.getOrderId());
        params.put("phone_time", record.getPhoneTimeMills());
        params.put("city", record.getDriftLocCityName());
        params.put("order_status", record.getOrderStatus());
        params.put("is_nav", record.isNavStatus() ? 1 : 0);
        params.put("is_drift", record.isDrift() ? 1 : 0);
        params.put("group", record.getAbMasterGroup());
        Omega.trackEvent("map_locsdk_jammer_location", params);
    }

    /** Reports a hidden platform method the SDK could not call. */
    public static void trackReflectError(Exception e, String method) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", method);
        params.put("error", String.valueOf(e));
        Omega.trackEvent("map_locsdk_reflect_error", params);
    }

    private static String sLastPermissionState;

    /**
     * Reports the location permission and switch when they differ from the last report (with
     * whether the app had the permission when the strategy started).
     */
    public static synchronized void traceLocPermission(Context context, boolean hadPermissionAtStart, boolean switchOff) {
        boolean permission = Utils.isLocationPermissionGranted(context);
        String state = permission + "/" + switchOff;
        if (state.equals(sLastPermissionState)) {
            return;
        }
        sLastPermissionState = state;
        Map<String, Object> params = new HashMap<>();
        params.put("permission", permission ? 1 : 0);
        params.put("permission_at_start", hadPermissionAtStart ? 1 : 0);
        params.put("switch_off", switchOff ? 1 : 0);
        Omega.trackEvent("map_locsdk_loc_permission", params);
    }
}
