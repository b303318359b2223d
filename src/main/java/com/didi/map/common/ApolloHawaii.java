package com.didi.map.common;

import configcenter.ConfigCenter;

/**
 * Remote switches of the map and navigation SDK, read from the app's config centre; a switch the config has not set
 * is off.
 */
public final class ApolloHawaii {

    /** Turns a logged SDK exception into a crash, to find it in testing. */
    public static final String HAWAII_LOG_CRASH = "hawaii_log_crash";

    /** Camera positions set through newCameraPositionAuto use the engine's newer camera mode. */
    public static boolean useNewCameraPosition = ConfigCenter.getItem("hawaii_use_new_camera_position", false).isEnabled();

    /** Navigation view switches: the full-screen layout, the GL settings of the junction model, its memory limit
     *  and the newer route bubbles. */
    public static boolean isFullScreenOptimize = ConfigCenter.getItem("hawaii_full_screen_optimize", false).isEnabled();
    public static boolean IS_OPEN_MSAA = ConfigCenter.getItem("hawaii_open_msaa", false).isEnabled();
    public static boolean USE_SHARE_CONTEXT = ConfigCenter.getItem("hawaii_use_share_context", false).isEnabled();
    public static boolean IS_MJO_MEMORY_LIMIT = ConfigCenter.getItem("hawaii_mjo_memory_limit", false).isEnabled();
    public static boolean USE_NEWBUBBLE = ConfigCenter.getItem("hawaii_use_new_bubble", false).isEnabled();

    /** Whether route requests ask for junction (MJO) views; read when the SDK first uses it. */
    public static boolean MJO_ENABLED = ConfigCenter.getItem("hawaii_mjo_enabled", false).isEnabled();

    /** Vector junction views come from the newer service. */
    public static boolean isUseNewVecUrl = ConfigCenter.getItem("hawaii_use_new_vec_url", false).isEnabled();

    /** Gesture statistics (scale level and gesture name) are reported. */
    public static boolean ALLOW_GESTURE_STATISTIC = ConfigCenter.getItem("hawaii_gesture_statistic", false).isEnabled();

    /** Seconds between the junction-model memory checks (hawaii_mjo_memory_limit: time). */
    public static int MEMORY_LIMIT_TIME = ConfigCenter.getItem("hawaii_mjo_memory_limit", false).getExperiment().getParam("time", 30);

    /** Available memory in MiB below which junction models are not shown (hawaii_mjo_memory_limit: available). */
    public static int MEMORY_LIMIT_AVIABLE = ConfigCenter.getItem("hawaii_mjo_memory_limit", false).getExperiment().getParam("available", 200);

    /** Turns off loading the guidance engine's bindings ahead of the first trip. */
    public static boolean shutDownPreLoad() {
        return ConfigCenter.getItem("hawaii_shut_down_preload", false).isEnabled();
    }

    private ApolloHawaii() {
    }

    public static boolean isHawaiiLogCrashOpen() {
        return ConfigCenter.getItem(HAWAII_LOG_CRASH, false).isEnabled();
    }

    /** The best view's debug panel and log. */
    public static boolean isBestViewDebug() {
        return ConfigCenter.getItem("hawaii_best_view_debug", false).isEnabled();
    }

    /** The best view smooths the map angle elastically (low-pass) instead of holding it until steady. */
    public static boolean bestViewElasticFollow() {
        return ConfigCenter.getItem("hawaii_best_view_elastic_follow", false).isEnabled();
    }

    /** The levels a jam ahead is framed between. */
    public static float getJamViewMaxScale() {
        return ConfigCenter.getItem("hawaii_best_view_jam", false).getExperiment().getParam("max_scale", 18);
    }

    public static float getJamViewMinScale() {
        return ConfigCenter.getItem("hawaii_best_view_jam", false).getExperiment().getParam("min_scale", 15);
    }
}
