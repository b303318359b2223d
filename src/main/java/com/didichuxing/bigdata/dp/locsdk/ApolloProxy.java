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

    public static final String TOGGLE_START_POINT_WIFI_LOC = "locsdk_start_point_request_wifi_loc";

    /**
     * Network locates asked for while the user waits for the pick-up (their answer kept for the
     * order): the least time apart (ms) and how long an answer stays valid (ms).
     */
    public static class StartPointRequestWifiLocApollo {
        public boolean isOpen;
        public long reqMinThreshold = 30000;
        public long lastValidWifiTimeThreshold = 60000;
    }

    public static StartPointRequestWifiLocApollo getStartPointRequestWifiLocApollo() {
        StartPointRequestWifiLocApollo apollo = new StartPointRequestWifiLocApollo();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_START_POINT_WIFI_LOC);
        apollo.isOpen = item.isEnabled();
        if (apollo.isOpen) {
            ApolloConfig p = paramsOf(item);
            apollo.reqMinThreshold = p.getLong("req_min_threshold", apollo.reqMinThreshold);
            apollo.lastValidWifiTimeThreshold = p.getLong("last_valid_wifi_time_threshold", apollo.lastValidWifiTimeThreshold);
        }
        return apollo;
    }

    public static final String TOGGLE_UNION_NETWORK = "locsdk_union_network_params";
    public static final String TOGGLE_NLP_UNION_LOC = "locsdk_allow_nlp_union_loc";

    /** Whether the SDK may fuse network fixes with GPS (read once, when the SDK's config is loaded). */
    public static boolean isNlpUnionLocAllowed() {
        return ConfigCenter.getItem(TOGGLE_NLP_UNION_LOC).isEnabled();
    }

    /**
     * The network-fix fusion: the position (m) and speed (m/s) differences within which a fix
     * agrees, and how many system fixes the fusion takes.
     */
    public static class UnionNetworkParams {
        public double xy_threshold = 5.0;
        public double speed_threshold = 5.0;
        public int from_system_loc_num = 5;

        @Override
        public String toString() {
            return "{xy_threshold=" + xy_threshold + ", speed_threshold=" + speed_threshold
                    + ", from_system_loc_num=" + from_system_loc_num + "}";
        }
    }

    public UnionNetworkParams getUnionNetworkParams() {
        UnionNetworkParams params = new UnionNetworkParams();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_UNION_NETWORK);
        if (item.isEnabled()) {
            ApolloConfig p = paramsOf(item);
            params.xy_threshold = p.getDouble("xy_threshold", params.xy_threshold);
            params.speed_threshold = p.getDouble("speed_threshold", params.speed_threshold);
            params.from_system_loc_num = p.getInt("from_system_loc_num", params.from_system_loc_num);
        }
        return params;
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

    public static final String TOGGLE_JAMMER_LOC = "locsdk_jammer_location";
    public static final String TOGGLE_TRACE_AP = "locsdk_trace_ap";
    public static final String TOGGLE_NLP_QUEUE_OPTM = "locsdk_didi_nlp_request_queue_optm";

    /**
     * The jammed-GPS detection: on or off, its experiment group, and the times (ms), distances (m)
     * and speeds (m/s) past which a fix counts as a jump or drift.
     */
    public static class JammerLocParams {
        public boolean isOpen;
        public int group;
        public long jumpTimeBuffer;
        public double jumpDistBuffer;
        public int distDriftThreshold = 1000;
        public float speedDriftThreshold = 60;
        public int wifiDistDriftThreshold = 1000;
        public float wifiSpeedDriftThreshold = 60;
        public double wifiAccThreshold = 200;
        public long wifiValidThreshold = 300;
        public double lastDriftGpsDistThreshold = 500;
        public long lastDriftGpsOverTimeThreshold = 60000;
        public long lastValidGpsOverTimeThreshold = 60000;
        public double lastValidGpsToValidWifiDistThreshold = 500;
        public long driftStatusOverTimeThreshold = 60000;
        public int jammerLocationsSizeThreshold = 5;
    }

    public static JammerLocParams getApolloJammerLocParams() {
        JammerLocParams params = new JammerLocParams();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_JAMMER_LOC);
        params.isOpen = item.isEnabled();
        if (params.isOpen) {
            ApolloConfig p = paramsOf(item);
            params.group = p.getInt("group", params.group);
            params.jumpTimeBuffer = p.getLong("jump_time_buffer", params.jumpTimeBuffer);
            params.jumpDistBuffer = p.getDouble("jump_dist_buffer", params.jumpDistBuffer);
            params.distDriftThreshold = p.getInt("dist_drift", params.distDriftThreshold);
            params.speedDriftThreshold = (float) p.getDouble("speed_drift", params.speedDriftThreshold);
            params.wifiDistDriftThreshold = p.getInt("wifi_dist_drift", params.wifiDistDriftThreshold);
            params.wifiSpeedDriftThreshold = (float) p.getDouble("wifi_speed_drift", params.wifiSpeedDriftThreshold);
            params.wifiAccThreshold = p.getDouble("wifi_acc", params.wifiAccThreshold);
            params.wifiValidThreshold = p.getLong("wifi_valid", params.wifiValidThreshold);
            params.lastDriftGpsDistThreshold = p.getDouble("last_drift_gps_dist", params.lastDriftGpsDistThreshold);
            params.lastDriftGpsOverTimeThreshold = p.getLong("last_drift_gps_time", params.lastDriftGpsOverTimeThreshold);
            params.lastValidGpsOverTimeThreshold = p.getLong("last_valid_gps_time", params.lastValidGpsOverTimeThreshold);
            params.lastValidGpsToValidWifiDistThreshold = p.getDouble("last_valid_gps_wifi_dist", params.lastValidGpsToValidWifiDistThreshold);
            params.driftStatusOverTimeThreshold = p.getLong("drift_status_time", params.driftStatusOverTimeThreshold);
            params.jammerLocationsSizeThreshold = p.getInt("jammer_locations_size", params.jammerLocationsSizeThreshold);
        }
        return params;
    }

    /** Whether the Wi-Fi access-point trace runs beside locating. */
    public boolean isTraceAp() {
        return ConfigCenter.getItem(TOGGLE_TRACE_AP).isEnabled();
    }

    /** Whether a network locate still waiting behind a newer one fails at once instead of being sent. */
    public boolean isDidiNlpRequestQueueOptmEnabled() {
        return ConfigCenter.getItem(TOGGLE_NLP_QUEUE_OPTM).isEnabled();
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
            ApolloConfig params = paramsOf(item);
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
            return Integer.parseInt(paramsOf(item).getString("cache_millis", String.valueOf(DEFAULT_ANR_CACHE_MILLIS)));
        } catch (NumberFormatException e) {
            return DEFAULT_ANR_CACHE_MILLIS;
        }
    }

    public static final String TOGGLE_LOW_CONFIDENCE = "locsdk_low_confidence_helper";
    public static final String TOGGLE_WIFI_CELL_CACHE = "locsdk_nlp_wifi_cell_cache";
    public static final String TOGGLE_SYS_LOC_CACHE = "locsdk_sys_loc_multi_cache";

    /** Whether fixes are judged of low confidence when the recent ones are all inertial. */
    public static boolean isAllowLowConfidenceHelperOpen() {
        return ConfigCenter.getItem(TOGGLE_LOW_CONFIDENCE).isEnabled();
    }

    /** How long (s) the Wi-Fi/cell wrappers keep a result; 0 (keep none) while the switch is off. */
    public long getNlpWifiCellCacheTime() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_WIFI_CELL_CACHE);
        return item.isEnabled() ? paramsOf(item).getInt("cache_time", 10) : 0;
    }

    /**
     * The system fixes' cache of recent and drifting fixes: on or off, the queue sizes, the ages
     * (ms) past which fixes leave it, and the distances (m) and speeds (m/s) that sort them.
     */
    public static class SysLocCacheParams {
        public boolean isAllow;
        public int recentLocationsHighConfidenceMinSize = 3;
        public int recentLocationsMaxSize = 10;
        public int locationOvertimeThreshold = 60000;
        public int driftLocationOvertimeThreshold = 60000;
        public double speedMinThreshold = 1;
        public double distThreshold = 1000;
        public double speedDriftThreshold = 60;
        public double normalQueueThreshold = 1000;
        public double driftToNormalThreshold = 200;
    }

    public static SysLocCacheParams getApolloSysLocCacheParams() {
        SysLocCacheParams params = new SysLocCacheParams();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_SYS_LOC_CACHE);
        params.isAllow = item.isEnabled();
        if (params.isAllow) {
            ApolloConfig p = paramsOf(item);
            params.recentLocationsHighConfidenceMinSize = p.getInt("high_confidence_min_size", params.recentLocationsHighConfidenceMinSize);
            params.recentLocationsMaxSize = p.getInt("max_size", params.recentLocationsMaxSize);
            params.locationOvertimeThreshold = p.getInt("overtime", params.locationOvertimeThreshold);
            params.driftLocationOvertimeThreshold = p.getInt("drift_overtime", params.driftLocationOvertimeThreshold);
            params.speedMinThreshold = p.getInt("speed_min", (int) params.speedMinThreshold);
            params.distThreshold = p.getInt("dist", (int) params.distThreshold);
            params.speedDriftThreshold = p.getInt("speed_drift", (int) params.speedDriftThreshold);
            params.normalQueueThreshold = p.getInt("normal_queue_dist", (int) params.normalQueueThreshold);
            params.driftToNormalThreshold = p.getInt("drift_to_normal_dist", (int) params.driftToNormalThreshold);
        }
        return params;
    }

    public static final String TOGGLE_LOC_RECOVERY = "locsdk_loc_recovery";

    /**
     * The recovery settings of the SDK's threads: per thread key "allow,max times,window ms", and
     * the loop's restart delay {@code lm_restart_delay_time}; off, the defaults apply.
     */
    public static ConfigItem getLocRecoveryApolloToggles() {
        return ConfigCenter.getItem(TOGGLE_LOC_RECOVERY);
    }
}
