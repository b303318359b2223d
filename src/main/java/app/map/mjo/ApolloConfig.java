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

    private ApolloConfig() {
    }

    static boolean isOn(String name) {
        return ConfigCenter.getItem(name, false).isEnabled();
    }

    static String param(String name, String key, String def) {
        configcenter.ApolloConfig data = ConfigCenter.getItem(name, false).getData();
        return data == null ? def : data.getString(key, def);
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
}
