/*
 * Reads tracing, collection and Bluetooth settings from ConfigCenter through one lazily created
 * shared instance. Every getter except getBluetoothParams looks up a named ConfigItem on each call
 * and returns fixed defaults when that item is disabled. getBluetoothParams instead builds a
 * BluetoothParams once, stores it in a static field and returns that same object afterwards, so
 * later config changes are not picked up. When DebugConfig is enabled, both Bluetooth switches in
 * the cached object are forced on.
 */
package app.bluetooth;

import androidx.annotation.NonNull;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

public class TraceParams {

    public static TraceParams instance;
    /**
     * Static cache of the Bluetooth settings, shared by all instances; it stays null until
     * getBluetoothParams first runs.
     */
    public static BluetoothParams bluetoothParams;

    /**
     * Synchronized so concurrent first callers of this method end up sharing a single instance.
     */
    public static synchronized TraceParams getInstance() {
        if (instance == null) {
            instance = new TraceParams();
        }
        return instance;
    }

    public boolean paramsFlag = false;

    /**
     * Returns three values in fixed order: cell fetch interval, GPS-available interval and Wi-Fi
     * scan interval, with 0 passed as the default for each key.
     */
    public long[] getCellIntervals() {
        ConfigItem config = ConfigCenter.getConfig("tracesdk_use_get_all_cell_interval");
        if (config.isEnabled()) {
            return new long[]{config.getConfig().getValue("get_cell_interval", 0),
                config.getConfig().getValue("gps_available_interval", 0),
                config.getConfig().getValue("wifi_scan_interval", 0)};
        }

        // A disabled item still yields a three-element array, so callers can read indexes 0 to 2
        // either way.
        return new long[]{0L, 0L, 0L};
    }

    /**
     * 获取GPS状态的进行处理(只针对部分华为机型)
     *
     */
    public boolean isGpsStatusInHuawei() {
        return ConfigCenter.getConfig("locsdk_add_gps_status_in_huawei").isEnabled();
    }

    /**
     * 获取是否收集nmea数据
     *
     */
    public boolean isTraceNmeaData() {
        return ConfigCenter.getConfig("locsdk_is_allow_trace_nmea_data").isEnabled();
    }

    /**
     * 获取是否使用优化后的cell rssi获取方式
     *
     */
    public boolean isCellRssiOptimized() {
        return ConfigCenter.getConfig("locsdk_cell_rssi_optm").isEnabled();
    }

    public boolean isCollectEnabled() {
        return ConfigCenter.getConfig("collectsdk_global_enabled").isEnabled();
    }

    public boolean isGpsLimitProvider() {
        return ConfigCenter.getConfig("tracesdk_gps_limit_provider").isEnabled();
    }

    /**
     * Reads ConfigCenter only on the first call; every later call returns the cached object as it
     * is.
     */
    public BluetoothParams getBluetoothParams() {
        if (bluetoothParams == null) {
            BluetoothParams params = new BluetoothParams();
            ConfigItem config = ConfigCenter.getConfig("locsdk_trace_bluetooth_params");
            // When the item is disabled, params keeps the field defaults declared in
            // BluetoothParams, which equal the defaults passed below.
            if (config.isEnabled()) {
                params.bleEnable = config.getConfig().getValue("bleEnable", 0);
                params.bleScanLooperTimeThreshold = config.getConfig().getValue("bleScanLooperTimeThreshold",
                    10 * 1000);
                params.bleTimeWindowInSeconds = config.getConfig().getValue("bleTimeWindowInSeconds", 15);
                params.bleDelLooperTimeThreshold = config.getConfig().getValue("bleDelLooperTimeThreshold",
                    15900);
                params.bleRemoveTimeThreshold = config.getConfig().getValue("bleRemoveTimeThreshold", 15 * 1000);
                params.bleScanModel = config.getConfig().getValue("bleScanModel", 2);
                params.bleCallBackTimeThreshold = config.getConfig().getValue("bleCallBackTimeThreshold", 10 * 1000);
                params.classicEnable = config.getConfig().getValue("classicEnable", 0);
                params.classicCallBackTimeThreshold = config.getConfig().getValue(
                    "classicCallBackTimeThreshold", 10 * 1000);
                params.classicTimeWindowInSeconds = config.getConfig().getValue("classicTimeWindowInSeconds",
                    15);
                // The threshold is read as a string and parsed, so "-85" gives -85; if parsing
                // throws, the trace is printed and the field keeps -90.
                try {
                    params.rssiThreshold = Integer.parseInt(config.getConfig().getValue("rssiThreshold", "-90"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.bleGetCountThreshold = config.getConfig().getValue("bleGetCountThreshold", 50);
                params.omegaEnabled = config.getConfig().getValue("isOpenOmega", 0);
                params.scanFences = config.getConfig().getValue("scanFences", "");
                params.isScanFencesEnable = config.getConfig().getValue("isScanFencesEnable", 0);
                params.scanFencesDistThreshold =
                    config.getConfig().getValue("scanFencesDistThreshold", 0);
                // Default works out to 10 * 60 * 1000 = 600000, ten minutes if read as
                // milliseconds.
                params.scanMaxTimeThreshold = config.getConfig().getValue("scanMaxTimeThreshold",10 * 60 * 1000);
            }

            // Cached before the debug override, so that override changes the shared cached object
            // itself.
            bluetoothParams = params;

            // In debug mode both switches become 1 whatever the config says, including when the
            // config item is disabled.
            if (DebugConfig.enabled) {
                bluetoothParams.bleEnable = 1;
                bluetoothParams.classicEnable = 1;
            }

            Logger.getInstance().debug("requestBluetoothParams:" + bluetoothParams);
        }
        return bluetoothParams;
    }

    /**
     * 获取gps最小距离
     */
    public int getGpsMinDistance() {
        ConfigItem config = ConfigCenter.getConfig("locsdk_trace_gps_satellite");
        if (config.isEnabled()) {
            return config.getConfig().getValue("min_distance", 10);
        }

        return 10;
    }

    /**
     * 获取gps卫星数
     */
    public int getGpsSatelliteCount() {
        // Uses the same config item as getGpsMinDistance, but returns 0 when it is disabled
        // instead of 10.
        ConfigItem config = ConfigCenter.getConfig("locsdk_trace_gps_satellite");
        if (config.isEnabled()) {
            return config.getConfig().getValue("count", 0);
        }

        return 0;
    }

    /**
     * 获取上传阈值参数
     */
    public long[] getUploadParams() {
        // Defaults are 86400000 for the interval (24 * 60 * 60 * 1000, one day in milliseconds),
        // 1000 records, and 1000000 per day.
        long[] ret = new long[]{86400000, 1000, 1000000};
        ConfigItem config = ConfigCenter.getConfig("collectsdk_upload_params");
        if (config.isEnabled()) {
            ApolloConfig apolloConfig = config.getConfig();
            // Values are read in order; if one read throws, the values already read stay and the
            // rest keep their defaults, and the exception is swallowed.
            try {
                ret[0] = apolloConfig.getValue("upload_threshold_interval", 24 * 60 * 60 * 1000);
                ret[1] = apolloConfig.getValue("upload_threshold_record_amount", 1000L);
                ret[2] = apolloConfig.getValue("upload_threshold_count_per_day", 1000000L);
            } catch (Exception e) {

            }
        }

        // Logged on every call, whether or not the config item is enabled.
        Logger.info(
            "requestUploadParams interval=" + ret[0] + " amount=" + ret[1] + " daycount=" + ret[2]);
        return ret;
    }

    /**
     * Mutable holder whose defaults match those used in getBluetoothParams; int switches use 0 for
     * off and 1 for on, as the debug override shows.
     */
    public static class BluetoothParams {

        public int omegaEnabled = 0; // Omega数据收集开关
        public int bleEnable = 0; // ble开关
        public int bleScanLooperTimeThreshold = 10 * 1000;// ble定时器间隔
        public int bleTimeWindowInSeconds = 15;//ble获取周围AP时间窗
        public int bleDelLooperTimeThreshold = 15900;// 无结果定时器间隔
        public int bleRemoveTimeThreshold = 15 * 1000;// 无数据剔除时间
        public int bleScanModel = 2; //蓝牙扫描模式
        public int bleCallBackTimeThreshold = 10 * 1000; // ble回调没有结果时间戳
        public int classicEnable = 0; //classic开关
        public int classicCallBackTimeThreshold = 10 * 1000; // classic回调超时门限
        public int classicTimeWindowInSeconds = 15;//classic获取周围AP时间窗
        public int rssiThreshold = -90; //rssi阈值
        public int bleGetCountThreshold = 50; //最大获取AP数量
        public int isScanFencesEnable = 0; //是否开启蓝牙扫描围栏
        public String scanFences = ""; //蓝牙扫描围栏
        public int scanFencesDistThreshold = 0; // 围栏阈值
        public int scanMaxTimeThreshold = 10 * 60 * 1000; // 最大扫描时间

        /**
         * omegaEnabled is printed under the label isOpenOmega, the config key it is read from.
         */
        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BluetoothParams{").append("bleEnable=").append(bleEnable).append(", ").append(
                "bleScanLooperTimeThreshold").append("=").append(
                bleScanLooperTimeThreshold).append(", ").append("bleTimeWindowInSeconds").append("=").append(
                bleTimeWindowInSeconds).append(", ").append("bleDelLooperTimeThreshold").append("=").append(
                bleDelLooperTimeThreshold).append(", ").append("bleRemoveTimeThreshold").append("=").append(
                bleRemoveTimeThreshold).append(", ").append("bleScanModel=").append(bleScanModel).append(
                ", ").append("bleCallBackTimeThreshold=").append(bleCallBackTimeThreshold).append(", ").append(
                "classicEnable=").append(classicEnable).append(", ").append("classicCallBackTimeThreshold=").append(
                classicCallBackTimeThreshold).append(", ").append("classicTimeWindowInSeconds=").append(
                classicTimeWindowInSeconds).append(", ").append("rssiThreshold=").append(rssiThreshold).append(
                ", ").append("bleGetCountThreshold=").append(bleGetCountThreshold).append(", ").append(
                "isOpenOmega=").append(omegaEnabled).append(", ").append("isScanFencesEnable=").append(isScanFencesEnable).append(", ").append("scanFencesDistThreshold=").append(scanFencesDistThreshold).append(", ").append("scanFences=").append(scanFences).append(", ").append("scanMaxTimeThreshold=").append(scanMaxTimeThreshold).append("}");
            return sb.toString();
        }
    }
}
