/*
 * String keys for looking up remote experiment and configuration values in the location engine,
 * grouped by feature, plus integer codes for experiment groups and Bluetooth state. Two pairs
 * share text: JAMMER_GROUP_KEY is GROUP_KEY, and NET_STATUS_ENABLE_KEY equals ENABLE_KEY.
 */
package app.location.fusion;

/**
 * FLP 算法配置 key 常量汇总。
 */
public class FlpExperimentKeys {

    // 实验与组
    public static final String MAP_LOC_EXPERIMENT_KEY = "map_loc_duid_locsdk_loc_enhance_experiment";
    public static final String GROUP_KEY = "group";
    public static final String FLP_DRIVER_STRATEGY_KEY = "flp_sdk_v3_strategy_driver";
    public static final String ENABLE_KEY = "enable";


    /**
     * Group ids run from 0 to 3, with control at 0 and three experimental arms above it.
     */
    public static final int GROUP_CONTROL = 0;
    public static final int GROUP_TREATMENT = 1;
    public static final int GROUP_EXP2 = 2;
    public static final int GROUP_EXP3 = 3;

    // GNSS 实验
    public static final String GNSS_EXPERIMENT_KEY = "map_loc_duid_locsdk_gnss_experiment2";
    public static final String SUCCESS_INTERVAL_KEY = "success_time_interval";
    public static final String FAIL_INTERVAL_KEY = "fail_time_interval";

    // 干扰源定位
    public static final String JAMMER_LOCATION_KEY = "locsdk_find_jammer_location_v2";
    /**
     * Same text as GROUP_KEY, so the jammer experiment reads its group from the same "group" field
     * name.
     */
    public static final String JAMMER_GROUP_KEY = GROUP_KEY;
    public static final String IS_INTERCEPT_KEY = "is_intercept";

    // 传感器轨迹
    public static final String NEED_SENSOR_TRACE_KEY = "is_need_sensor_trace";
    public static final String MAX_TRACE_TIME_KEY = "max_trace_time";

    // Omega 上报时间缓冲
    public static final String PUSH_OMEGA_BUFFER_KEY = "push_omega_time_buffer";

    // 漂移模型
    public static final String DRIFT_MODEL_PARAMS_KEY = "locsdk_drift_model_params";

    // 网络状态配置
    public static final String NET_STATUS_CONFIG_KEY = "flp_sdk_net_work_status_config";
    public static final String NET_STATUS_ENABLE_KEY = "enable";
    public static final String MIN_INTERVAL_KEY = "min_interval";

    // 蓝牙定位
    public static final String BT_LOC_SOURCE_KEY = "didi_bt_loc_source";
    public static final String BT_LOC_ELAPSED_KEY = "didi_bt_loc_elapsed_realtime";

    public static final int BT_STATE_OFF = 0;
    public static final int BT_STATE_ON = 1;


    // 杂项
    public static final String ESKF_ERROR_CODE_KEY = FlpBuildConfig.FLAG_ALIAS_D ? "map_pub_eskf_error_code_bt" : "pub_eskf_error_code_bt";
    /** The IMU anomaly counts that NavEphemerisManager.reportImuAnomaly sends every 15 minutes at most. */
    public static final String VDR_ERROR_EVENT = FlpBuildConfig.FLAG_ALIAS_D ? "map_pub_vdr_error_code_bt" : "pub_vdr_error_code_bt";
}
