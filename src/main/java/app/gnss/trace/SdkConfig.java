/*
 * Shared constants for the tracing SDK: remote config keys, default thresholds, mode values and
 * endpoint strings, plus three mutable static flags. VdrSensorConfig reads the keys and defaults,
 * and its caches pick up IS_TEST_ENV only when they are first built. MEMORY_NOT_ENOUGH is written
 * by VdrSensorConfig.getEskfExperimentParams. The flags are plain statics with no locking.
 */
package app.gnss.trace;

import static app.gnss.trace.BuildConfig2.DEFAULT_FLAG;

public class SdkConfig {

    public static final String GNSS_SOURCE_KEY = "didi_gps_source"; // gnss sample source

    /**
     * These differ from the platform's GnssStatus constellation constants (GPS is 1 there), so the
     * two sets must not be mixed.
     */
    public static final int
            GNSS_TYPE_GPS = 13,
            GNSS_TYPE_BEIDOU = 14,
            GNSS_TYPE_GLONASS = 15;

    public static final String
            ESKF_OMEGA_UPLOAD_CONTROL_KEY = "eskf_omega_upload_control", // omega upload control
            SAMPLE_KEY = "sample";

    /**
     * A 0 read from the omega upload "sample" key turns upload off in
     * VdrSensorConfig.isOmegaUploadEnabled.
     */
    public static final int
            SAMPLE_DISABLED = 0;


    /**
     * -1 also serves as the not-yet-read marker for VdrSensorConfig.cachedOmegaSampleType.
     */
    public static final int // omegaSampleType default
            INVALID_DEVICE_TYPE = -1;

    public static final String
            ESKF_DEVICE_TYPE_CONTROL_KEY = "eskf_device_type_version_control", // device type not using ESKF
            DEVICE_TYPE_KEY = "device_type";



    /**
     * ESKF_MODE_OFF aliases ESKF_CONTROL_OFF; all OFF values share 0, so a comparison cannot tell
     * which setting produced a 0.
     */
    public static final int
            ESKF_CONTROL_OFF = 0,
            ESKF_MODE_OFF = ESKF_CONTROL_OFF,
            ESKF_MODE_ON = 1,
            SENSOR_MODE_OFF = 0,
            SENSOR_MODE_ON = 1,
            GNSS_MODE_OFF = 0;

    /**
     * MODE_DISABLED is the fallback for most int config reads; the three defaults after it seed
     * EskfMinSystemStatus with 3000, 5 and 10.
     */
    public static final int
            MODE_DISABLED = 0,
            MODE_ENABLED = 1,

    TIME_DIFF_THRESHOLD_DEFAULT = 3000,
            CONTINUOUS_FREQUENCY_DEFAULT = 5,
            GNSS_BLOCK_COUNT_DEFAULT = 10;

    /**
     * IS_TEST_ENV must be set before the first VdrSensorConfig getter call, since its overrides
     * run only when caches are built.
     */
    public static boolean
            IS_TEST_ENV = false,
            IS_ESKF_ENABLED = false;

    /**
     * 600_000 ms is ten minutes.
     */
    public static final int LOC_UPLOAD_INTERVAL_MS = 600_000;

    /**
     * Keys of the mini-system experiment item, read by VdrSensorConfig.getMiniSystemStatus.
     */
    public static final String
            ESKF_MINI_SYSTEM_EXPERIMENT_KEY = "locsdk_eskf_mini_system_experiment",
            GROUP_KEY = "group",
            TIME_DIFF_THRESHOLD_KEY = "time_diff_threshold",
            CONTINUOUS_FREQUENCY_THRESHOLD_KEY = "continuous_frequency_threshold",
            GNSS_BLOCK_COUNT_KEY = "gnss_block_continuous_count_threshold";

    /**
     * DEFAULT_FLAG is false in BuildConfig2, so this and the two strings below take their second
     * alternative; the first alternative of the last two is empty.
     */
    public static final String WIFI_CELL_COLLECTION_URL = DEFAULT_FLAG ? "https://collect-global.example/map/loc/wificell/collection" :"https://collect.example/map/loc/wificell/collection"; /* collect wifi cell */

    public static final String WIFI_CELL_COLLECTION_URL_ALT = DEFAULT_FLAG ? "" :"https://collect-alt.example/map/loc/wificell/collection"; /* collect wifi cell */

    public static final String GNSS_DATA_URL = DEFAULT_FLAG ? "" :"https://cdn.example/static/gnss_data/";


    public static final String ESKF_EXPERIMENT_KEY = "map_loc_duid_locsdk_use_eskf_experiment";

    /**
     * GROUP_CONFIG_KEY repeats GROUP_KEY's text and SAMPLE_TIME_KEY repeats
     * SAMPLE_TIME_CONFIG_KEY's; each is a separate constant, so changing one leaves its twin as it
     * was.
     */
    public static final String
            GROUP_CONFIG_KEY = "group",
            SAMPLE_TIME_KEY = "sample_time", //time of sensor sampling.
            DELAY_TIME_KEY = "delay_time"; //delay time of sensor data.

    /**
     * The seven keys after this one fill the seven slots of VdrSensorSample.vdrSensorSamples in
     * declaration order.
     */
    public static final String
            SENSOR_SAMPLE_KEY = "loc_sdk_vdr_sensor_sample", // sensor sampling config
            SENSOR_DELAY_KEY = "sensor_delay",
            GNSS_ENABLE_KEY = "gnss_enable",
            NMEA_ENABLE_KEY = "nmea_enable",
            SAMPLE_TIME_CONFIG_KEY = "sample_time",
            GNSS_STATUS_ENABLE_KEY = "gnss_status_enable",
            LOST_GPS_ENABLE_KEY = "lost_gps_enable",
            NAV_RG_MAX_SIZE_KEY = "nav_rg_max_size";

    /**
     * NAV_DISABLED aliases SAMPLE_OFF; the enable checks in VdrSensorConfig compare slots against
     * SAMPLE_OFF, so any nonzero slot counts as on.
     */
    public static final int SAMPLE_OFF = 0, NAV_DISABLED = SAMPLE_OFF;
    public static final int SAMPLE_ON_BASIC = 1;
    public static final int SAMPLE_ON_FULL = 2;
    public static final int SAMPLE_TIME_SHORT_MS = 5000;
    public static final int SAMPLE_TIME_MEDIUM_MS = 10000;




    public static final int SAMPLE_TIME_LONG_MS = 20000;
    /**
     * 7200 s is two hours, twice SAMPLE_TIME_HOUR_SEC; it is also the test-environment sampleTime
     * in getPridaZoConfig.
     */
    public static final int SAMPLE_TIME_DEFAULT_SEC = 7200;
    public static final int SAMPLE_TIME_HOUR_SEC = 3600;
    /**
     * VdrSensorConfig only ever sets this to true.
     */
    public static boolean MEMORY_NOT_ENOUGH = false;



}
