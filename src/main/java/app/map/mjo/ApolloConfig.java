package app.map.mjo;

import configcenter.ConfigCenter;

/**
 * Remote switches of the navigation SDK, read from the app's config centre; a switch the config has not set is off.
 */
public final class ApolloConfig {

    /** Whether traffic status requests ask for the mission dialogs. */
    public static boolean needMission = isOn("hawaii_navi_need_mission");
    /** Whether route requests ask for vector junction views. */
    public static boolean vectorEnabled = isOn("hawaii_navi_vector");

    /** Whether the navigation view's extra features (mission dialogs on the map) are on. */
    public static boolean featureEnabled = isOn("hawaii_navi_view_feature");
    /** Whether junction models (MJO) are shown, and whether the car is bound to them. */
    public static boolean mjoEnabled = isOn("hawaii_navi_mjo");
    public static boolean mjoBindEnabled = isOn("hawaii_navi_mjo_bind");
    /** Whether the selected route line casts a shadow, and the line's colour mode. */
    public static boolean routeShadowEnabled = isOn("hawaii_navi_route_shadow");
    public static int routeLineMode = intParam("hawaii_navi_route_line", "mode", 0);

    /** Route sections shorter than minDistance (metres) are dropped from the line while enabled. */
    public static class SectionFilterConfig {
        public boolean enabled;
        public double minDistance;
    }

    public static SectionFilterConfig getSectionFilterConfig() {
        SectionFilterConfig config = new SectionFilterConfig();
        config.enabled = isOn("hawaii_navi_section_filter");
        config.minDistance = intParam("hawaii_navi_section_filter", "min_distance", 0);
        return config;
    }

    private ApolloConfig() {
    }

    static boolean isOn(String name) {
        return ConfigCenter.getItem(name, false).isEnabled();
    }

    static String param(String name, String key, String def) {
        configcenter.ApolloConfig data = ConfigCenter.getItem(name, false).getData();
        return data == null ? def : data.getString(key, def);
    }

    /** The traffic-light countdown's settings; null while the switch is off. */
    public static configcenter.ApolloConfig getConfig() {
        configcenter.ConfigItem item = ConfigCenter.getItem("hawaii_navi_traffic_light_countdown", false);
        return item.isEnabled() ? item.getData() : null;
    }

    public static boolean isFishboneEnabled() {
        return isOn("hawaii_navi_fishbone");
    }

    public static String getFishboneParam() {
        return param("hawaii_navi_fishbone", "param", "");
    }

    public static boolean isMultiEnabled() {
        return isOn("hawaii_navi_multi_route");
    }

    public static boolean isSaveRouteDataEnabled() {
        return isOn("hawaii_navi_save_route_data");
    }

    public static boolean isSaveTrafficDataEnabled() {
        return isOn("hawaii_navi_save_traffic_data");
    }

    public static boolean isTrfcEventEnabled() {
        return isOn("hawaii_navi_traffic_event");
    }

    public static boolean isYawV2Enabled() {
        return isOn("hawaii_navi_yaw_v2");
    }

    public static boolean isDiaUpgrade() {
        return isOn("hawaii_navi_dia_upgrade");
    }

    public static String getDiaVersion() {
        return param("hawaii_navi_dia_upgrade", "version", "");
    }

    public static boolean isTtsTrackEnabled() {
        return isOn("hawaii_navi_tts_track");
    }

    public static boolean isLibLoadTrackEnabled() {
        return isOn("hawaii_navi_lib_load_track");
    }

    /** Fixes less accurate than this (metres) are not fed to the tunnel simulation. */
    public static int getMaxGpsAccuracy(int def) {
        configcenter.ApolloConfig data = ConfigCenter.getItem("hawaii_navi_tunnel_gps", false).getData();
        return data == null ? def : data.getInt("max_accuracy", def);
    }

    /** Whether navigation asks the location SDK for fused (FLP) fixes. */
    public static boolean isFlpSwitchOn() {
        return isOn("hawaii_navi_flp");
    }

    /** Whether a route request may be slowed by the vector junction views of the new kind. */
    public static boolean newVecEnlargeOn = isOn("hawaii_navi_new_vec_enlarge");

    public static boolean isAccidentBubbleEnabled() {
        return isOn("hawaii_navi_accident_bubble");
    }

    /** The two lines an accident bubble shows when the engine sends fewer: title and detail. */
    public static String[] getDefaultBubbleTexts() {
        return param("hawaii_navi_accident_bubble", "texts", "事故|请注意避让").split("\\|");
    }

    public static boolean isOnlineComposeEnabled() {
        return isOn("hawaii_navi_online_compose");
    }

    public static int getComposeDelay() {
        return Integer.parseInt(param("hawaii_navi_online_compose", "delay", "0"));
    }

    public static boolean isLaneShowEnabled() {
        return isOn("hawaii_navi_lane_show");
    }

    public static boolean isRestrictToastEnabled() {
        return isOn("hawaii_navi_restrict_toast");
    }

    /** Route values in (min, max] are handed to the engine as in range. */
    public static int getRouteValueMax() {
        return Integer.parseInt(param("hawaii_navi_route_value", "max", "100"));
    }

    public static int getRouteValueMin() {
        return Integer.parseInt(param("hawaii_navi_route_value", "min", "0"));
    }

    /** Milliseconds within which a second off-route report is dropped. */
    public static long getWayOutInterval() {
        return Long.parseLong(param("hawaii_navi_way_out", "interval", "5000"));
    }

    /** Parameters of the dead reckoning in tunnels: \"enabled\" is \"1\" when the switch is on. */
    public static java.util.HashMap<String, String> getVdrTunnelParams() {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("enabled", isOn("hawaii_navi_vdr_tunnel") ? "1" : "0");
        return params;
    }

    public static boolean isSegmentInterpolationEnabled() {
        return isOn("hawaii_navi_segment_interpolation");
    }

    public static boolean isPassForkEnabled() {
        return isOn("hawaii_navi_pass_fork");
    }

    /** Whether the navigation manager runs the current guidance engine (off: the previous one). */
    public static boolean isNaviSdkV3Enabled() {
        return isOn("hawaii_navi_sdk_v3");
    }

    /** How late (ms) a matched fix may reach the map before the engine is told the GPS is blocked. */
    public static long getGpsBlockThreshold() {
        configcenter.ApolloConfig data = ConfigCenter.getItem("hawaii_navi_gps_block", false).getData();
        return data == null ? 3000L : data.getInt("threshold", 3000);
    }

    /** The guidance modes the engine is set to (primary, secondary); 0 keeps the engine's own. */
    public static int[] getModeIndexes() {
        configcenter.ApolloConfig data = ConfigCenter.getItem("hawaii_navi_mode_index", false).getData();
        return data == null ? new int[]{0, 0} : new int[]{data.getInt("primary", 0), data.getInt("secondary", 0)};
    }

    /** Whether each voice prompt is tracked. */
    public static boolean isVoiceLogEnabled() {
        return isOn("hawaii_navi_voice_log");
    }

    /* The engine facade's switches (NaviWrapper). */

    /** Whether a first search that found nothing is left without the fallback search. */
    public static boolean isEnabled() {
        return isOn("hawaii_navi_first_search_no_fallback");
    }

    public static boolean isRetryDisabled() {
        return isOn("hawaii_navi_disable_retry");
    }

    public static boolean isSelfDriveRerouteEnabled() {
        return isOn("hawaii_navi_self_drive_reroute");
    }

    public static boolean isTrafficTaskEnabled() {
        return isOn("hawaii_navi_traffic_task");
    }

    /** Whether route refreshes go through the facade's newer route model. */
    public static boolean isMvpEnabled() {
        return isOn("hawaii_navi_mvp");
    }

    public static boolean isRerouteMvpEnabled() {
        return isOn("hawaii_navi_reroute_mvp");
    }

    public static boolean isNewNaviModel() {
        return isOn("hawaii_navi_new_model");
    }

    public static boolean isPkgRouteEnabled() {
        return isOn("hawaii_navi_pkg_route");
    }

    public static boolean isNaviSearchEnabled() {
        return isOn("hawaii_navi_search_pkg");
    }

    public static boolean isLightBubbleEnabled() {
        return isOn("hawaii_navi_light_bubble");
    }

    public static boolean isOneWayDetectEnabled() {
        return isOn("hawaii_navi_one_way_detect");
    }

    public static boolean isRequestStateListenerEnabled() {
        return isOn("hawaii_navi_request_state");
    }

    /** A new route after a way out is taken when its confidence is above the high threshold. */
    public static int getConfidenceHighThreshold() {
        return intParam("hawaii_navi_yaw_confidence", "high", 80);
    }

    /** Below or at the low threshold the old route is kept. */
    public static int getConfidenceLowThreshold() {
        return intParam("hawaii_navi_yaw_confidence", "low", 50);
    }

    public static int getLostConfidenceMin() {
        return intParam("hawaii_navi_lost_confidence", "min", 50);
    }

    public static int getLostConfidenceMax() {
        return intParam("hawaii_navi_lost_confidence", "max", 80);
    }

    static int intParam(String name, String key, int def) {
        configcenter.ApolloConfig data = ConfigCenter.getItem(name, false).getData();
        return data == null ? def : data.getInt(key, def);
    }

    /** Seconds a reroute may run before it is reported as slow. */
    public static int getRetryDelaySec() {
        return intParam("hawaii_navi_reroute_timeout", "delay_sec", 10);
    }

    /** Retries of a reroute after which it is reported as slow at once. */
    public static int getMaxRetryCount() {
        return intParam("hawaii_navi_reroute_timeout", "max_retry", 3);
    }

    /** Consecutive fused VDR fixes after which the location switcher takes the VDR state. */
    public static int getMinVdrCount(int def) {
        return intParam("hawaii_navi_location_switch", "min_vdr_count", def);
    }

    /** Seconds the location switcher stays in a state before it may switch again. */
    public static int getSwitchIntervalSec(int def) {
        return intParam("hawaii_navi_location_switch", "switch_interval_sec", def);
    }

    /** The best view's move check: on, and the distance (metres) under which the camera animates to the new fix. */
    public static android.util.Pair<Boolean, Integer> getDistanceCheckConfig() {
        return new android.util.Pair<>(!"0".equals(param("hawaii_navi_best_view_distance_check", "enabled", "1")),
                intParam("hawaii_navi_best_view_distance_check", "distance", 50));
    }

    /** Whether the best view lowers its top level while a big panel covers part of the map. */
    public static boolean isBigShowScaleEnabled() {
        return isOn("hawaii_navi_big_show_scale");
    }
}
