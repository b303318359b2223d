/*
 * Turns ConfigCenter items into typed tracing settings: a seven-slot sensor sample array, an ESKF
 * experiment triple {group, sampleTime, delayTime}, an eleven-value memory control array,
 * mini-system thresholds and device-model lists. Feature checks such as isGnssEnabled read slots
 * of getVdrSensorSample, while getSampleTime and getSensorTimeoutMs combine the experiment triple
 * with those slots. getEskfExperimentParams first consults the device-model list, then the
 * experiment item, then may run the memory check, which sets SdkConfig.MEMORY_NOT_ENOUGH. Device
 * lists are matched against PackageUtils.getDeviceModel, entry by entry, trimmed and ignoring
 * case.
 */
package app.gnss.trace;

import static app.gnss.trace.SdkConfig.*;

import android.text.TextUtils;

import app.gnss.trace.memory.MemoryUtils;
import app.gnss.trace.sampling.SampleModeChecker;
import device.info2.PackageUtils;
import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads tracing settings from remote config. Most getters cache their first result in static
 * fields for the life of the process, so later config changes are not seen. Most caches are
 * unsynchronized, so concurrent first calls may each build a value and the last write wins.
 */
public class VdrSensorConfig {

    /**
     * Built under the class lock by getVdrSensorSample; null until its first call.
     */
    public static VdrSensorSample sampleConfig;
    /**
     * Cached triple {group, sampleTime, delayTime}, default {2, 0, 0}.
     */
    public static int[] experimentParams;

    /**
     * Eleven values: indexes 0 and 3 switch system and app memory info on when nonzero; indexes 1,
     * 2 and 4 to 10 are thresholds and sizes defaulting to -1.
     */
    public static double[] memoryInfoControl;

    /**
     * INVALID_DEVICE_TYPE (-1) means not yet read; afterwards this holds the raw "sample" value or
     * SAMPLE_DISABLED.
     */
    public static int cachedOmegaSampleType = INVALID_DEVICE_TYPE;

    /**
     * Built once by getMiniSystemStatus; the argument of later calls has no effect.
     */
    public static EskfMinSystemStatus minSystemStatus;

    /**
     * null means not yet read; each is filled once from the loc_sdk_trace_omega_configs item.
     */
    public static Boolean
            gnssMeaEnabledCache, minSystemEnabledCache, gpsStatusEnabledCache;

    /**
     * Built once by getPridaZoConfig.
     */
    public static RandomServiceConfig randomConfig;

    /**
     * A missing item leaves numThreshold at -1 and sampleTime at 0 from RandomServiceConfig; an
     * item without a key gives 0 for it. In a test environment the values become 500 and 7200
     * whatever the config says. The result is logged once, when first built.
     */
    public static  RandomServiceConfig getPridaZoConfig() {
        if (randomConfig == null) {
            randomConfig = new RandomServiceConfig();
            final ConfigItem configItem = ConfigCenter.getConfigItem("map_locsdk_sensor_random_trace");
            if (configItem.exists()) {
                randomConfig.numThreshold = configItem.getApolloConfig().getInt("num_threshold", MODE_DISABLED);
                randomConfig.sampleTime = configItem.getApolloConfig().getInt(SAMPLE_TIME_CONFIG_KEY, MODE_DISABLED);
            }
            if (IS_TEST_ENV) {
                randomConfig.numThreshold = 500;
                randomConfig.sampleTime = SAMPLE_TIME_DEFAULT_SEC;
            }
            SdkLogger.getInstance().forceLog("getPridaZoServiceNumber => " + randomConfig.numThreshold + "," + randomConfig.sampleTime);
        }
        return randomConfig;
    }

    /**
     * Read fresh on every call with no caching; returns the comma list of models that keep default
     * ESKF parameters, or "" when the item is absent.
     */
    public static String getDeviceTypeControl() {
        final ConfigItem configItem = ConfigCenter.getConfigItem(ESKF_DEVICE_TYPE_CONTROL_KEY);
        if (configItem.exists()) {
            return configItem.getApolloConfig().getValue(DEVICE_TYPE_KEY, "");
        } else {
            return "";
        }
    }

    public static double[] getMemoryInfoControl() {
        if (memoryInfoControl == null) {
            ConfigItem configItem = ConfigCenter.getConfigItem("eskf_memory_info_control");

            // Defaults used when the item is missing: both switches off (0.0) and every threshold
            // -1.0.
            final double[] retParams = new double[] // Sequential configuration
                    {
                            0.0,
                            -1.0,
                            -1.0,
                            0.0,
                            -1.0,
                            -1.0,
                            -1.0,
                            -1.0,
                            -1.0,
                            -1.0,
                            -1.0
                    };
            // Default model lists naming devices for which system or app memory info is ignored; a
            // present item may replace them.
            final String[] phone_type = new String[]
                    {
                            MemoryUtils.PHONE_TYPE_NO_USE_SYS_MEM_DEFAULT,
                            MemoryUtils.PHONE_TYPE_NO_USE_APP_MEM_DEFAULT
                    };
            if (configItem.exists()) {

                // Each key falls back to the same default as the array above, so a partial item
                // changes only the keys it sets.
                final ApolloConfig apolloConfig = configItem.getApolloConfig();
                retParams[0] = (double) apolloConfig.getValue("use_system_memory_info", 0.0);
                retParams[1] = (double) apolloConfig.getValue("system_total_mem_enough_threshold", -1.0);
                retParams[2] = (double) apolloConfig.getValue("system_avail_mem_enough_threshold", -1.0);
                retParams[3] = (double) apolloConfig.getValue("use_app_memory_info", 0.0);
                retParams[4] = (double) apolloConfig.getValue("free_system_memory", -1.0);

                retParams[5] = (double) apolloConfig.getValue("vm_heap_size_limit", -1.0);
                retParams[6] = (double) apolloConfig.getValue("total_vm_heap_size", -1.0);
                retParams[7] = (double) apolloConfig.getValue("free_vm_heap_size", -1.0);

                retParams[8] = (double) apolloConfig.getValue("native_heap_allocated_size", -1.0);
                retParams[9] = (double) apolloConfig.getValue("native_heap_size", -1.0);
                retParams[10] = (double) apolloConfig.getValue("native_heap_free_size", -1.0);

                phone_type[0] = apolloConfig.getValue("phone_type_no_use_sys_mem", MemoryUtils.PHONE_TYPE_NO_USE_SYS_MEM_DEFAULT);
                phone_type[1] = apolloConfig.getValue("phone_type_no_use_app_mem", MemoryUtils.PHONE_TYPE_NO_USE_APP_MEM_DEFAULT);

            } //else use default para
            SdkLogger.getInstance().forceLog("MemoryInfoUtils::getESKFMemoryInfoControl:" + Arrays.toString(retParams));

            // The model-list override runs after the config read, so a matching device turns the
            // switch off even when config sets it to 1.0; e.g. list "A, B" with model "b" matches,
            // and index 0 becomes 0.0.
            if (isPhoneTypeMatched(phone_type[0])) {
                // Config file specifies that system memory information is not used
                retParams[0] = 0.0;
            }
            if (isPhoneTypeMatched(phone_type[1])) {
                // Application memory information not used in config file
                retParams[3] = 0.0;
            }
            SdkLogger.getInstance().forceLog("MemoryInfoUtils::getESKFMemoryInfoControl after phone_type judgment:" + Arrays.toString(retParams));

            // Stored only after both overrides, so the cached array already reflects them.
            memoryInfoControl = retParams;
        }
        return memoryInfoControl;
    }

    /**
     * Not cached: each call reads config and writes a log line.
     */
    public static String getVirtualGyroscopeControl() {
        final ConfigItem configItem = ConfigCenter.getConfigItem("eskf_virtual_gyroscope_control");
        String virtualGyroscopeControl = "";
        if (configItem.exists()) {
            virtualGyroscopeControl = configItem.getApolloConfig().getValue("phone_type", "");
        }
        SdkLogger.getInstance().forceLog("getVirtualGyroscopeControl success:" + virtualGyroscopeControl);
        return virtualGyroscopeControl;
    }

    /**
     * Returns the ESKF experiment parameters: int[] {group, sampleTime, delayTime}
     **/
    public static int[] getEskfExperimentParams() {
        if (experimentParams == null) {
            // Group 2 by default, so without config isEskfGroupTwo is true and getSensorTimeoutMs
            // returns 10000.
            final int[] retParams = new int[]{2, 0, 0};//{group, sampling duration, delay duration};

            // Matching devices return the defaults early, skipping both the experiment item and
            // the memory check below.
            if (isDeviceTypeMatched()) {//Devices listed in the config keep the default parameters
                experimentParams = retParams;
                return retParams;
            }
            final ConfigItem configItem = ConfigCenter.getConfigItem(ESKF_EXPERIMENT_KEY);
            if (configItem.exists()) {
                final ApolloConfig config = configItem.getApolloConfig();
                // A present item replaces all three values; missing keys give 0, so the group
                // becomes 0 rather than keeping the default 2.
                final int group = config.getInt(GROUP_CONFIG_KEY, MODE_DISABLED);
                final int sampleTime = config.getInt(SAMPLE_TIME_KEY, MODE_DISABLED);
                final int delayTime = config.getInt(DELAY_TIME_KEY, MODE_DISABLED);

                retParams[0] = group;
                retParams[1] = sampleTime;
                retParams[2] = delayTime;
                SdkLogger.getInstance().forceLog("requestESKFExperiment => " + "group:" + group + " sampleTime:" + sampleTime + " delayTime:" + delayTime);
            } else {
                SdkLogger.getInstance().forceLog("AB_LOCSDK_VDR_ESKF_EXPERIMENT is not allow => " + Arrays.toString(retParams));
            }
            // Only groups 1 and 2 run the memory check; a failed check sets
            // SdkConfig.MEMORY_NOT_ENOUGH to true, and this method never clears it.
            if (retParams[0] == 1 || retParams[0] == 2) {
                final Map<String, Object> params = new HashMap<>();
                if (!MemoryUtils.isMemoryEnough(getMemoryInfoControl())) {
                    MEMORY_NOT_ENOUGH = true;
                } else {
                    params.put("android_control_version_status", "memory_is_enough");
                }
            }
            // The cached array itself is returned on every call, so a caller writing into it
            // changes what later calls see.
            experimentParams = retParams;
        }
        return experimentParams;
    }

    /**
     * Slot 5 (lost_gps_enable); any nonzero value enables it.
     */
    public static boolean isLostGpsEnabled() {
        return getVdrSensorSample().vdrSensorSamples[5] != SAMPLE_OFF;
    }

    /**
     * True for the default {2, 0, 0}, including on devices listed by isDeviceTypeMatched.
     */
    public static boolean isEskfGroupTwo() {
        return getEskfExperimentParams()[0] == 2;
    }

    /**
     * Falls back to slot 3, then 0. E.g. {1, 300, 0} gives 300; {1, 0, 0} with slot 3 at 7200
     * gives 7200; both at 0 give 0. Slot 3 is 0 with no item but 7200 when the item lacks the key.
     */
    public static int getSampleTime() {
        final int[] params = getEskfExperimentParams();
        final int[] samples = getVdrSensorSample().vdrSensorSamples;
        if (params[1] > 0) {
            return params[1]; // experiment sampling duration takes priority
        } else if (samples[3] > 0) {
            return samples[3];
        } else {
            return 0;
        }
    }

    /**
     * Any value above MODE_DISABLED (0) enables; negative values read as disabled, and a missing
     * item caches FALSE.
     */
    public static boolean isMinSysEnabled() {
        if (null == minSystemEnabledCache) {
            final ConfigItem config = ConfigCenter.getConfigItem("loc_sdk_trace_omega_configs");
            if (config.exists()) {
                minSystemEnabledCache = config.getApolloConfig().getInt("min_sys_enable", MODE_DISABLED)> MODE_DISABLED;
            } else {
                minSystemEnabledCache = Boolean.FALSE;
            }
        }
        return minSystemEnabledCache;
    }

    /**
     * Same item and rule as isMinSysEnabled, with key gnss_mea_enable.
     */
    public static boolean isGnssMeaEnabled() {
        if (null == gnssMeaEnabledCache) {
            final ConfigItem config = ConfigCenter.getConfigItem("loc_sdk_trace_omega_configs");
            if (config.exists()) {
                gnssMeaEnabledCache = config.getApolloConfig().getInt("gnss_mea_enable", MODE_DISABLED)> MODE_DISABLED;
            } else {
                gnssMeaEnabledCache = Boolean.FALSE;
            }
        }
        return gnssMeaEnabledCache;
    }

    /**
     * Slot 1; isNmeaEnabled and isGnssStatusEnabled read slots 2 and 4 the same way, and all three
     * are false when the item is missing.
     */
    public static boolean isGnssEnabled() {
        return getVdrSensorSample().vdrSensorSamples[1] != SAMPLE_OFF;

    }

    public static boolean isNmeaEnabled() {
        return getVdrSensorSample().vdrSensorSamples[2] != SAMPLE_OFF;
    }

    public static boolean isGnssStatusEnabled() {
        return getVdrSensorSample().vdrSensorSamples[4] != SAMPLE_OFF;
    }

    /**
     * Same item and rule as isMinSysEnabled, with key gps_status_enable.
     */
    public static boolean isGpsStatusEnabled() {
        if (null == gpsStatusEnabledCache) {
            final ConfigItem config = ConfigCenter.getConfigItem("loc_sdk_trace_omega_configs");
            if (config.exists()) {
                gpsStatusEnabledCache = config.getApolloConfig().getInt("gps_status_enable", MODE_DISABLED)> MODE_DISABLED;
            } else {
                gpsStatusEnabledCache = Boolean.FALSE;
            }
        }
        return gpsStatusEnabledCache;
    }

    /**
     * True only when the device model appears in getDeviceTypeControl's comma list, compared entry
     * by entry after trimming and ignoring case; e.g. list "X1, y2" and model "Y2" match. An empty
     * list or model gives false. Config is read on every call.
     */
    public static boolean isDeviceTypeMatched() {
        final boolean IS_DEVICE_TYPE_MATCHING_SUCCESS_FLAG = true;
        final boolean IS_DEVICE_TYPE_MATCHING_FAIL_FLAG = false;

        final String deviceTypeNotForEskfStr = getDeviceTypeControl();
        if (TextUtils.isEmpty(deviceTypeNotForEskfStr)) {
            SdkLogger.getInstance().forceLog("deviceTypeNotForEskfStr is error");
            return IS_DEVICE_TYPE_MATCHING_FAIL_FLAG;
        }

        final String deviceModel = PackageUtils.getDeviceModel();
        SdkLogger.getInstance().forceLog("Device Model:" + deviceModel);
        if (TextUtils.isEmpty(deviceModel)) {
            SdkLogger.getInstance().forceLog("deviceModel is error");
            return IS_DEVICE_TYPE_MATCHING_FAIL_FLAG;
        }

        boolean isDeviceTypeControl = false;
        final String[] stringsTemp = deviceTypeNotForEskfStr.split(",");
        if ((null == stringsTemp) || (0 == stringsTemp.length)) {
            SdkLogger.getInstance().forceLog("the strings_temp is error");
            return IS_DEVICE_TYPE_MATCHING_FAIL_FLAG;
        }

        for (String s : stringsTemp) {
            // Empty entries, such as from doubled commas, are skipped, and the first match ends
            // the loop.
            if (!TextUtils.isEmpty(s) && deviceModel.equalsIgnoreCase(s.trim())) {
                isDeviceTypeControl = IS_DEVICE_TYPE_MATCHING_SUCCESS_FLAG;
                break;
            }
        }

        return isDeviceTypeControl;
    }

    /**
     * The value is read once, and a missing item caches SAMPLE_DISABLED. A configured -1 equals
     * the not-read marker, so config is read again on each call and the result is false.
     */
    public static boolean isOmegaUploadEnabled() {
        if (INVALID_DEVICE_TYPE == cachedOmegaSampleType) {
            final ConfigItem configItem = ConfigCenter.getConfigItem(ESKF_OMEGA_UPLOAD_CONTROL_KEY);
            if (configItem.exists()) {
                cachedOmegaSampleType = configItem.getApolloConfig().getInt(SAMPLE_KEY, SAMPLE_DISABLED);
            } else {
                cachedOmegaSampleType = SAMPLE_DISABLED;
            }
        }

        // Needs a value other than 0 and -1 that SampleModeChecker also accepts.
        return (SAMPLE_DISABLED != cachedOmegaSampleType) && (INVALID_DEVICE_TYPE != cachedOmegaSampleType) && SampleModeChecker.isSupported(cachedOmegaSampleType);
    }

    /**
     * Same matching as isDeviceTypeMatched, against the phone_type list from
     * getVirtualGyroscopeControl, which is read and logged on every call.
     */
    public static boolean isVirtualGyroscopeMatched() {
        final String virtualGyroscopeStr = getVirtualGyroscopeControl();
        if (TextUtils.isEmpty(virtualGyroscopeStr)) {
            SdkLogger.getInstance().forceLog("virtualGyroscopeStr is error");
            return false;
        }

        final String deviceModel = PackageUtils.getDeviceModel();
        SdkLogger.getInstance().forceLog("Device Model:" + deviceModel);
        if (TextUtils.isEmpty(deviceModel)) {
            SdkLogger.getInstance().forceLog("deviceModel is error");
            return false;
        }

        boolean isDeviceTypeConfigurated = false;
        final String[] stringsTemp = virtualGyroscopeStr.split(",");
        if ((null == stringsTemp) || (0 == stringsTemp.length)) {
            SdkLogger.getInstance().forceLog("strings_temp is error");
            return false;
        }

        for (String s : stringsTemp) {
            if (!TextUtils.isEmpty(s) && deviceModel.equalsIgnoreCase(s.trim())) {
                isDeviceTypeConfigurated = true;
                break;
            }
        }

        return isDeviceTypeConfigurated;
    }

    /**
     * The first call builds and caches; a present item sets apolloMinSystemOpen true even if its
     * group is 0. When the first call passes true, the group becomes 1 whatever config said. E.g.
     * a first call with false and no item yields open false and group -1, and a later call with
     * true returns that same object.
     */
    public static EskfMinSystemStatus getMiniSystemStatus(boolean forcedControlMinSystemEnabled) {
        if (minSystemStatus == null) {
            minSystemStatus = new EskfMinSystemStatus();
            final ConfigItem configItem = ConfigCenter.getConfigItem(ESKF_MINI_SYSTEM_EXPERIMENT_KEY);
            if (configItem.exists()) {
                final ApolloConfig config = configItem.getApolloConfig();
                minSystemStatus.apolloMinSystemOpen = true;
                minSystemStatus.eskfGroup = config.getInt(GROUP_KEY, MODE_DISABLED);
                minSystemStatus.eskfTimeDiffThreshold = config.getInt(TIME_DIFF_THRESHOLD_KEY, TIME_DIFF_THRESHOLD_DEFAULT);
                minSystemStatus.eskfContinuousFrequencyThreshold = config.getInt(CONTINUOUS_FREQUENCY_THRESHOLD_KEY, CONTINUOUS_FREQUENCY_DEFAULT);
                minSystemStatus.gnssBlockContinuousCountThreshold = config.getInt(GNSS_BLOCK_COUNT_KEY, GNSS_BLOCK_COUNT_DEFAULT);
            }

            if (forcedControlMinSystemEnabled) {
                minSystemStatus.apolloMinSystemOpen = true;
                minSystemStatus.eskfGroup = 1; //default group 1
            }
            return minSystemStatus;
        }

        return minSystemStatus;
    }

    /**
     * Synchronized, unlike the other getters, so only one sample config is built. Slots: 0 sensor
     * delay, 1 gnss enable, 2 nmea enable, 3 sample time, 4 gnss status enable, 5 lost gps enable,
     * 6 nav rg max size.
     */
    public static synchronized VdrSensorSample getVdrSensorSample() {
        if (sampleConfig == null) {
            sampleConfig = new VdrSensorSample();
            final ConfigItem configItem = ConfigCenter.getConfigItem(SENSOR_SAMPLE_KEY);
            // With no item the array stays {20000, 0, 0, 0, 0, 0, 0}; with an item, absent keys
            // give 10000 for slot 0 and 7200 for slot 3 instead.
            final int[] samples = {20000, 0, 0, 0, 0, 0, 0};
            if (configItem.exists()) {
                final ApolloConfig config = configItem.getApolloConfig();
                samples[0] = config.getValue(SENSOR_DELAY_KEY, 10000);
                samples[1] = config.getValue(GNSS_ENABLE_KEY, 0);
                samples[2] = config.getValue(NMEA_ENABLE_KEY, 0);
                samples[3] = config.getValue(SAMPLE_TIME_CONFIG_KEY, 7200);

                samples[4] = config.getValue(GNSS_STATUS_ENABLE_KEY, 0);
                samples[5] = config.getValue(LOST_GPS_ENABLE_KEY, 0);
                samples[6] = config.getValue(NAV_RG_MAX_SIZE_KEY, 0);

                // Scan fence fields are set only from a present item; otherwise they keep
                // VdrSensorSample's defaults (0, "", 0, 600).
                sampleConfig.isScanFencesEnable = config.getValue("is_scan_fences_enable", 0);
                sampleConfig.scanFences = config.getValue("scan_fences", "");
                sampleConfig.scanFencesDistThreshold = config.getValue("scan_fences_dist_threshold", 0);
                sampleConfig.scanMaxTimeThreshold = config.getValue("scan_max_time_threshold", 600);
            }
            sampleConfig.vdrSensorSamples = samples;
            // Test overrides replace the fence enable, list and distance but keep
            // scanMaxTimeThreshold as read.
            if (IS_TEST_ENV) {
                sampleConfig.isScanFencesEnable = 1;
                sampleConfig.scanFences = "116.28178,40.04805;116.28137,40.04787;115.944271,40.379124;116.35371,39.94304;116.507639,39.94463;116.418858,39.504571;116.32851,39.720555;116.484819,39.902341;116.300595,39.850812;116.39716,39.79123;116.37901,39.86499;116.988259,40.0427;116.58798,40.08079;116.614839,40.056982;116.594535,40.079964;116.3213,39.89591;116.42717,39.90378";
                sampleConfig.scanFencesDistThreshold = 500;
            }
            SdkLogger.getInstance().forceLog("requestVDRSensorSample samples:"+sampleConfig);
        }
        return sampleConfig;
    }

    /**
     * Same comma-list matching as isDeviceTypeMatched, for a list the caller passes;
     * getMemoryInfoControl uses it. Unlike the other two matchers, it does not log the model.
     */
    public static boolean isPhoneTypeMatched(String phoneTyeNoUseMem) {
        if (TextUtils.isEmpty(phoneTyeNoUseMem)) {
            SdkLogger.getInstance().forceLog("phoneTypeNoUseMem is error");
            return false;
        }

        final String deviceModel = PackageUtils.getDeviceModel();
        if (TextUtils.isEmpty(deviceModel)) {
            SdkLogger.getInstance().forceLog("The device model is error");
            return false;
        }

        boolean isDeviceTypeConfigurated = false;
        final String[] stringsTemp = phoneTyeNoUseMem.split(",");
        if ((null == stringsTemp) || (0 == stringsTemp.length)) {
            SdkLogger.getInstance().forceLog("strings_temp value is error");
            return false;
        }

        for (String s : stringsTemp) {
            if (!TextUtils.isEmpty(s) && deviceModel.equalsIgnoreCase(s.trim())) {
                isDeviceTypeConfigurated = true;
                break;
            }
        }

        return isDeviceTypeConfigurated;
    }

    /**
     * Slot 6; 0 when the item or key is absent.
     */
    public static int getNavRgMaxSize() {
        return getVdrSensorSample().vdrSensorSamples[6];
    }

    /**
     * 10000 whenever the experiment has a sampleTime or group 1 or 2, which includes the default
     * {2, 0, 0}; otherwise slot 0 if positive, else 20000. E.g. {0, 0, 0} with slot 0 at 15000
     * gives 15000, and with slot 0 at 0 gives 20000.
     */
    public static int getSensorTimeoutMs() {
        int[] params = getEskfExperimentParams();
        int[] samples = getVdrSensorSample().vdrSensorSamples;
        if (params[1] > 0 || params[0] == 1 || params[0] == 2) {//Sampling duration set, hit ESKF experiment
            return 10_000;
        } else {
            if (samples[0] > 0) {
                return samples[0];
            } else {
                return 20_000;
            }
        }
    }

    /**
     * Index 2 of the experiment triple; 0 unless the experiment item sets delay_time.
     */
    public static int getDelayTime() {
        return getEskfExperimentParams()[2];
    }

    /**
     * Not cached; -1 when the item or key is missing, and the value is logged on each call.
     */
    public static long getMinFrequencyUs() {
        long minFreqency = -1;
        final ConfigItem configItem = ConfigCenter.getConfigItem("vdrsdk_sensor_frequency");
        if (configItem.exists()) {
            minFreqency = configItem.getApolloConfig().getValue("min_frequency_us", -1L);
        }
        SdkLogger.getInstance().forceLog(String.format("vdrsdk_sensor_frequency min_frequency_us:" + minFreqency));
        return minFreqency;
    }

    /**
     * Group -1 means no group was set; the thresholds start at SdkConfig's defaults until
     * getMiniSystemStatus overwrites them.
     */
    public static class EskfMinSystemStatus {
        public boolean apolloMinSystemOpen = false;
        public int eskfGroup = -1,
                eskfTimeDiffThreshold = TIME_DIFF_THRESHOLD_DEFAULT,
                eskfContinuousFrequencyThreshold = CONTINUOUS_FREQUENCY_DEFAULT,
                gnssBlockContinuousCountThreshold = GNSS_BLOCK_COUNT_DEFAULT;

        @Override
        public String toString() {
            return "ESKFMinSystemStatus{" +
                    "isApolloMinSystemOpen=" + apolloMinSystemOpen +
                    ", eskfMinSystemGroup=" + eskfGroup +
                    ", eskfTimeDiffThreshold=" + eskfTimeDiffThreshold +
                    ", eskfContinuousFrequencyThreshold=" + eskfContinuousFrequencyThreshold +
                    ", gnssBlockContinuousCountThreshold=" + gnssBlockContinuousCountThreshold +
                    '}';
        }
    }

    /**
     * Holds getPridaZoConfig's result; sampleTime starts at 0, since ESKF_CONTROL_OFF is 0.
     */
    public static class RandomServiceConfig {
        public int numThreshold = -1; //Daily service requests. -1 is an error
        public long sampleTime = Long.parseLong(ESKF_CONTROL_OFF + ""); //Service request duration: second
    }

    /**
     * vdrSensorSamples stays null until getVdrSensorSample assigns the seven-slot array, so
     * indexing a fresh instance throws.
     */
    public static class VdrSensorSample {
        public int[] vdrSensorSamples = null;
        public int
                isScanFencesEnable = 0,
                scanFencesDistThreshold = 0,
                scanMaxTimeThreshold = 600;
        public String scanFences = "";

        @Override
        public String toString() {
            return "VDRSensorSample{" +
                    "sVDRSensorSamples=" + Arrays.toString(vdrSensorSamples) +
                    ", isScanFencesEnable=" + isScanFencesEnable +
                    ", scanFences='" + scanFences + '\'' +
                    ", scanFencesDistThreshold=" + scanFencesDistThreshold +
                    ", scanMaxTimeThreshold=" + scanMaxTimeThreshold +
                    '}';
        }
    }



}
