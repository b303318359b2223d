package com.didichuxing.bigdata.dp.locsdk;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * The location SDK's remote switches.
 */
public final class ApolloProxy {
    public static final String TOGGLE_RESTRICT_AREA = "locsdk_restrict_latlng_area";
    public static final String TOGGLE_ANR_CACHE = "locsdk_anr_cache";
    public static final int DEFAULT_ANR_CACHE_MILLIS = 1000;
    public static final String TOGGLE_REVERSE_ADDRESS = "locsdk_reverse_address";
    public static final String TOGGLE_ORDER_POI = "locsdk_order_poi_control";
    public static final String TOGGLE_CACHE_LOC = "locsdk_cache_loc_params";
    public static final String TOGGLE_FIND_JAMMER = "locsdk_find_jammer_location";
    public static final String TOGGLE_RESTART_GPS_LISTENER = "locsdk_restart_gps_listener";
    public static final String TOGGLE_MONITOR = "locsdk_monitor_switchs";
    public static final String TOGGLE_DIDI_SCENE = "locsdk_didi_scene";

    private static final ApolloProxy INSTANCE = new ApolloProxy();

    private ApolloProxy() {
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    private static ApolloConfig paramsOf(ConfigItem item) {
        ApolloConfig params = item.getParams();
        return params != null ? params : new ApolloConfig(null);
    }

    /**
     * The reverse-geocoding settings GeoAddressManager takes (min distance m, min interval s,
     * keep on disk, also for non-GPS fixes, report a city change, its min distance m), or null
     * while the switch is off: then no address is looked up.
     */
    public int[] getReverseAddressParams() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_REVERSE_ADDRESS);
        if (!item.isEnabled()) {
            return null;
        }
        ApolloConfig p = paramsOf(item);
        return new int[]{p.getInt("min_dis", 100), p.getInt("min_time", 30), p.getInt("save_to_local", 1),
                p.getInt("use_none_gps", 0), p.getInt("track_diff_city", 0), p.getInt("track_restrict_dis", 5000)};
    }

    /** The order's start/end and the Wi-Fi fixes kept as hints for jammed GPS, and their distances (m). */
    public static class OrderPoiControlApollo {
        public boolean isOpen;
        public int driftDistThreshold = 1000;
        public int currentWifiDistThreshold = 500;
        public int cacheWifiDistThreshold = 500;
        public int wifiValidThreshold = 300;
        public int validDistBuffer = 200;
    }

    public static OrderPoiControlApollo getOrderPoiControlApollo() {
        OrderPoiControlApollo apollo = new OrderPoiControlApollo();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_ORDER_POI);
        apollo.isOpen = item.isEnabled();
        if (apollo.isOpen) {
            ApolloConfig p = paramsOf(item);
            apollo.driftDistThreshold = p.getInt("drift_dist", apollo.driftDistThreshold);
            apollo.currentWifiDistThreshold = p.getInt("current_wifi_dist", apollo.currentWifiDistThreshold);
            apollo.cacheWifiDistThreshold = p.getInt("cache_wifi_dist", apollo.cacheWifiDistThreshold);
            apollo.wifiValidThreshold = p.getInt("wifi_valid", apollo.wifiValidThreshold);
            apollo.validDistBuffer = p.getInt("valid_dist_buffer", apollo.validDistBuffer);
        }
        return apollo;
    }

    /** How many earlier fixes and cells the caches keep and send with each kind of network-location request. */
    public static class LocsdkCacheLocParams {
        public boolean save_to_local = true;
        public int req_nlp_pre_nlp_count = 3;
        public int req_union_nlp_pre_nlp_count = 3;
        public int req_nlp_pre_gps_count = 3;
        public int req_union_nlp_pre_gps_count = 3;
        public int req_nlp_pre_sys_nlp_count = 3;
        public int req_union_nlp_pre_sys_nlp_count = 3;
        public int req_nlp_cell_precells_count = 3;
        public int req_union_nlp_cell_precells_count = 3;
        public int req_union_nlp_loc_history = 20;

        @Override
        public String toString() {
            return "LocsdkCacheLocParams{save=" + save_to_local + ", nlp=" + req_nlp_pre_nlp_count + "/" + req_union_nlp_pre_nlp_count
                    + ", gps=" + req_nlp_pre_gps_count + "/" + req_union_nlp_pre_gps_count + "}";
        }
    }

    public static LocsdkCacheLocParams getLocsdkCacheLocParams() {
        LocsdkCacheLocParams params = new LocsdkCacheLocParams();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_CACHE_LOC);
        if (item.isEnabled()) {
            ApolloConfig p = paramsOf(item);
            params.save_to_local = p.getInt("save_to_local", 1) == 1;
            params.req_nlp_pre_nlp_count = p.getInt("req_nlp_pre_nlp_count", params.req_nlp_pre_nlp_count);
            params.req_union_nlp_pre_nlp_count = p.getInt("req_union_nlp_pre_nlp_count", params.req_union_nlp_pre_nlp_count);
            params.req_nlp_pre_gps_count = p.getInt("req_nlp_pre_gps_count", params.req_nlp_pre_gps_count);
            params.req_union_nlp_pre_gps_count = p.getInt("req_union_nlp_pre_gps_count", params.req_union_nlp_pre_gps_count);
            params.req_nlp_pre_sys_nlp_count = p.getInt("req_nlp_pre_sys_nlp_count", params.req_nlp_pre_sys_nlp_count);
            params.req_union_nlp_pre_sys_nlp_count = p.getInt("req_union_nlp_pre_sys_nlp_count", params.req_union_nlp_pre_sys_nlp_count);
            params.req_nlp_cell_precells_count = p.getInt("req_nlp_cell_precells_count", params.req_nlp_cell_precells_count);
            params.req_union_nlp_cell_precells_count = p.getInt("req_union_nlp_cell_precells_count", params.req_union_nlp_cell_precells_count);
            params.req_union_nlp_loc_history = p.getInt("req_union_nlp_loc_history", params.req_union_nlp_loc_history);
        }
        return params;
    }

    public static boolean isFindJammerLocationStrategyAllow() {
        return ConfigCenter.getItem(TOGGLE_FIND_JAMMER).isEnabled();
    }

    /** Whether the GPS listener is registered again after GPS has been lost for a while. */
    public static class RestartGPSListenerParams {
        public boolean isOpen;
        public int lostTimeMs = 30000;
    }

    public static RestartGPSListenerParams getRestartGPSListenerParams() {
        RestartGPSListenerParams params = new RestartGPSListenerParams();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_RESTART_GPS_LISTENER);
        params.isOpen = item.isEnabled();
        if (params.isOpen) {
            params.lostTimeMs = paramsOf(item).getInt("lost_time_ms", params.lostTimeMs);
        }
        return params;
    }

    /**
     * When a network fix is reported as a jump from the fix before: the least time (ms) or
     * distance (m) apart, the speed (m/s) that counts as implausible, after a GPS fix and after a
     * network one, and the share of such jumps reported.
     */
    public static class LocsdkMonitorParams {
        public int loc_drift_nlp_max_speed_ms = 60;
        public int loc_drift_nlp_min_gap_time = 10000;
        public int loc_drift_nlp_min_gap_dis = 1000;
        public int loc_drift_nlp_max_speed_ms_ngps = 60;
        public int loc_drift_nlp_min_gap_time_ngps = 10000;
        public int loc_drift_nlp_min_gap_dis_ngps = 1000;
        public int loc_drift_nlp_percent;

        @Override
        public String toString() {
            return "LocsdkMonitorParams{speed=" + loc_drift_nlp_max_speed_ms + ", gap_time=" + loc_drift_nlp_min_gap_time
                    + ", gap_dis=" + loc_drift_nlp_min_gap_dis + ", percent=" + loc_drift_nlp_percent + "}";
        }
    }

    /** The jump monitor's settings, or null while its switch is off. */
    public static LocsdkMonitorParams getMonitorSwitchsParams() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_MONITOR);
        if (!item.isEnabled()) {
            return null;
        }
        ApolloConfig p = paramsOf(item);
        LocsdkMonitorParams params = new LocsdkMonitorParams();
        params.loc_drift_nlp_max_speed_ms = p.getInt("max_speed_ms", params.loc_drift_nlp_max_speed_ms);
        params.loc_drift_nlp_min_gap_time = p.getInt("min_gap_time", params.loc_drift_nlp_min_gap_time);
        params.loc_drift_nlp_min_gap_dis = p.getInt("min_gap_dis", params.loc_drift_nlp_min_gap_dis);
        params.loc_drift_nlp_max_speed_ms_ngps = p.getInt("max_speed_ms_ngps", params.loc_drift_nlp_max_speed_ms_ngps);
        params.loc_drift_nlp_min_gap_time_ngps = p.getInt("min_gap_time_ngps", params.loc_drift_nlp_min_gap_time_ngps);
        params.loc_drift_nlp_min_gap_dis_ngps = p.getInt("min_gap_dis_ngps", params.loc_drift_nlp_min_gap_dis_ngps);
        params.loc_drift_nlp_percent = p.getInt("percent", params.loc_drift_nlp_percent);
        return params;
    }

    /** The airport scene's smoothing of network fixes. */
    public static DIDISceneHelper.DIDISceneApollo getDIDISceneApollo() {
        DIDISceneHelper.DIDISceneApollo apollo = new DIDISceneHelper.DIDISceneApollo();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_DIDI_SCENE);
        apollo.isAllow = item.isEnabled();
        if (apollo.isAllow) {
            ApolloConfig p = paramsOf(item);
            apollo.timeThreshold = p.getInt("time_threshold", apollo.timeThreshold);
            apollo.distThreshold = p.getInt("dist_threshold", apollo.distThreshold);
            apollo.orderStatus = p.getInt("order_status", apollo.orderStatus);
            apollo.percent = p.getDouble("percent", apollo.percent);
            apollo.speedThreshold = p.getInt("speed_threshold", apollo.speedThreshold);
        }
        return apollo;
    }

    /**
     * The area outside which fixes are dropped as bad: when the switch is on, its bounds and the
     * percentage of bad fixes to report.
     */
    public static class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude = -180;
        public double max_longitude = 180;
        public double min_latitude = -90;
        public double max_latitude = 90;
        public int omage_percent;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_RESTRICT_AREA);
        area.isAllow = item.isEnabled();
        if (area.isAllow) {
            ApolloConfig params = item.getParams();
            try {
                area.min_longitude = Double.parseDouble(params.getString("min_lng", "-180"));
                area.max_longitude = Double.parseDouble(params.getString("max_lng", "180"));
                area.min_latitude = Double.parseDouble(params.getString("min_lat", "-90"));
                area.max_latitude = Double.parseDouble(params.getString("max_lat", "90"));
                area.omage_percent = Integer.parseInt(params.getString("omega_percent", "0"));
            } catch (NumberFormatException e) {
                area.isAllow = false;
            }
        }
        return area;
    }

    /**
     * How long a permission or switch check is kept before it is made again.
     */
    public static int getAnrCacheTimeMillis() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_ANR_CACHE);
        if (!item.isEnabled()) {
            return DEFAULT_ANR_CACHE_MILLIS;
        }
        try {
            return Integer.parseInt(item.getParams().getString("cache_millis", String.valueOf(DEFAULT_ANR_CACHE_MILLIS)));
        } catch (NumberFormatException e) {
            return DEFAULT_ANR_CACHE_MILLIS;
        }
    }
}
