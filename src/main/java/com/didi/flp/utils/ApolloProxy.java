/*
 * Reads location-SDK switches and experiment settings from ConfigCenter items, kept on a
 * process-wide singleton or in static fields. Most experiment getters build their object on first
 * call and return that same object later, so config changes after that are not seen while the
 * process lives. isUpdateGpsV2Enabled, isV3StrategyDriverEnabled and getTraceLinkIds query on
 * every call. isLoggerClosed re-reads only while it is still false. getDriftModelParams alone
 * keeps time-based state, combining a cached threshold pair, a minimum interval between config
 * reads and an expiring "drift scene" window. getRtdExperiment depends on the group chosen by
 * getGnssExperiment.
 */
package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

public class ApolloProxy {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static ApolloProxy instance;
    /**
     * Filled on the first getLocEnhanceExperiment call and reused after that.
     */
    public static LocEnhanceExperiment locEnhanceExperiment;

    public NetWorkStatusExperiment networkStatusExperiment = null;  //实时网络状态实验和采集配置

    /**
     * Time in milliseconds of the last config read in getDriftModelParams. Starting at 0 makes the
     * first call read, since now minus 0 exceeds any interval.
     */
    public long lastDriftRequestTime = 0l;

    public boolean isDriftSceneActive = false;     //漂移场景状态
    public long driftSceneTime = 0l;                   //漂移场景更新时间
    public double[] driftModelParams = null;          //漂移切换模型参数缓存
    /**
     * In milliseconds (600000 = 10 minutes). Replaced by "last_drift_scene_tb" on each config
     * read.
     */
    public int driftSceneTimesBuffer = 10 * 60 * 1000;  //漂移场景过期时间
    /**
     * In milliseconds (60000 = 1 minute). Replaced by "last_request_drift_params_tb" on each
     * config read.
     */
    public int driftRequestTimesBuffer = 1 * 60 * 1000; //两次漂移模型参数请求之间的最短间隔

    public RtdExperiment rtdExperimentCache = null;

    /**
     * Once true it stays true. See isLoggerClosed().
     */
    public boolean isLoggerClosed = false; //是否关闭日志开关

    public static ApolloProxy getInstance() {
        // The class lock is taken on every call, not only on first creation.
        synchronized (ApolloProxy.class) {
            if (instance == null) {
                instance = new ApolloProxy();
            }
            return instance;
        }
    }

    public static boolean isLocEnhanceEnabled() {
        LocEnhanceExperiment experiment = ApolloProxy.getLocEnhanceExperiment();
        // True only for an enabled item whose group is 1 or 3. An enabled item with no "group" key
        // yields -1 and so false.
        return experiment.hasConfig && (experiment.group == 1 || experiment.group == 3);
    }

    public static LocEnhanceExperiment getLocEnhanceExperiment() {
        if (locEnhanceExperiment == null) {
            LocEnhanceExperiment experiment = new LocEnhanceExperiment();
            ConfigItem item = ConfigCenter.getConfigItem("map_loc_duid_locsdk_loc_enhance_experiment");
            if (item.isEnabled()) {
                experiment.group = item.getConfig().getInt("group", -1);
                experiment.hasConfig = true;
            }
            locEnhanceExperiment = experiment;
        }
        return locEnhanceExperiment;
    }

    public String getTraceLinkIds(){
        // Read on every call. Gives "" when the item is disabled or has no "links".
        ConfigItem item = ConfigCenter.getConfigItem("flp_sdk_link_ids_config_for_trace");
        if(item.isEnabled()){
            ApolloConfig config = item.getConfig();
            return config.getValue("links","");
        }
        return "";
    }

    public boolean isUpdateGpsV2Enabled(){
        ConfigItem item = ConfigCenter.getConfigItem("flp_sdk_is_enable_use_update_gps_v2");
        return item.isEnabled();
    }

    /**
     * 判断是否进行开关触发
     */
    public boolean isV3StrategyDriverEnabled() {
        // On by default, both when the item is disabled and when "enable" is missing. Only the
        // exact, case-sensitive "true" keeps it on, so "false" or "TRUE" turn it off.
        ConfigItem item = ConfigCenter.getConfigItem("flp_sdk_v3_strategy_driver");
        if (item.isEnabled()) {
            ApolloConfig config = item.getConfig();
            return config.getValue("enable", "true").equals("true");
        }
        return true;
    }

    /**
     * 请求漂移模型的参数：漂移场景未过期时直接返回缓存参数，
     * 否则按请求间隔向 apollo 请求参数，没有配置时返回默认值 0.5 / 0.4999
     */
    public double[] getDriftModelParams() {
        // Example: at time t the item is enabled with thresh1 0.8. The scene starts at t and {0.8,
        // thresh2} is cached. Calls before t+600000 return that pair early, without any config
        // read. After that the flag is cleared, and a new read happens only if more than 60000 ms
        // have passed since the last one. With thresh1 at or above 0.9 (the default 0.9987
        // included), no scene starts and the pair is refreshed at most once per interval.
        final long mCurTime = System.currentTimeMillis();
        //漂移场景未过期：直接读缓存配置
        if (isDriftSceneActive) {
            if (driftModelParams != null) {
                if ((mCurTime - driftSceneTime) < driftSceneTimesBuffer) {
                    return driftModelParams;
                } else {
                    // Clearing the flag lets this call fall through to the rate-limited read
                    // below.
                    isDriftSceneActive = false; //过期重置
                }
            }
        }

        //超过请求间隔：向apollo请求参数
        if ((mCurTime - lastDriftRequestTime) > driftRequestTimesBuffer) {
            // Stamped before the read, so a disabled item still counts as a request and is not
            // asked again until the interval passes.
            lastDriftRequestTime = mCurTime;
            ConfigItem item = ConfigCenter.getConfigItem("locsdk_drift_model_params");
            if (item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                final double thresh1 = config.getDouble("thresh1", 0.9987);
                final double thresh2 = config.getDouble("thresh2", 0.0078);
                // The new buffers apply to later calls, changing both the scene lifetime and the
                // read interval.
                driftSceneTimesBuffer = config.getInt("last_drift_scene_tb", 600000);
                driftRequestTimesBuffer = config.getInt("last_request_drift_params_tb", 60000);

                LogHelper.INSTANCE.forceLogBamai("requestDriftModelParams" + " thresh1:" + thresh1 + " thresh2:" + thresh2 + " mLastDriftSceneTimesBuffer:" + driftSceneTimesBuffer + " mLastRequestDriftTimesBuffer:" + driftRequestTimesBuffer);
                // Only a low first threshold starts a drift scene, freezing this pair for the
                // scene lifetime.
                if (thresh1 < 0.9) {
                    isDriftSceneActive = true;
                    driftSceneTime = mCurTime;
                }
                driftModelParams = new double[]{thresh1, thresh2};
            } else {
                // A disabled item clears the cache, so callers get the default pair until a later
                // read finds it enabled.
                driftModelParams = null;
            }
        }

        if (driftModelParams != null) {
            return driftModelParams;
        }
        // A new default array is made on each call and nothing is cached.
        return new double[]{0.5d, 0.4999d};
    }

    /**
     * Static, but its getter locks on the instance. Built once and reused.
     */
    public static FindJammerLocationExperiment findJammerExperiment = null;

    /**
     * 获取干扰定位的 apollo 实验配置
     */
    public synchronized FindJammerLocationExperiment getFindJammerLocationExperiment() {
        // Built once. When the item is disabled every field keeps its default: group 0, mode
        // CLOSE, push buffer 20000 ms. The result is logged in both cases.
        if (findJammerExperiment == null) {
            findJammerExperiment = new FindJammerLocationExperiment();
            ConfigItem item = ConfigCenter.getConfigItem("locsdk_find_jammer_location_v2");
            if (item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                findJammerExperiment.group = config.getInt("group", 0);
                findJammerExperiment.isIntercept = config.getInt("is_intercept", 0);
                findJammerExperiment.isNeedSensorTrace = config.getInt("is_need_sensor_trace", 0);
                findJammerExperiment.maxTraceTime = config.getInt("max_trace_time", 0);
                findJammerExperiment.pushOmegaTimeBuffer = config.getInt("push_omega_time_buffer", 20 * 1000);
                // Maps group to mode. Group 0 and any unlisted value (for example 5) become CLOSE;
                // 1, 2 and 3 give ONLY_STRATEGY, ONLY_MODEL and STRATEGY_MODEL.
                switch (findJammerExperiment.group) {
                    case 0:
                    default:
                        findJammerExperiment.jammerLocationMode = FindJammerLocationEunm.CLOSE;
                        break;
                    case 1:
                        findJammerExperiment.jammerLocationMode = FindJammerLocationEunm.ONLY_STRATEGY;
                        break;
                    case 2:
                        findJammerExperiment.jammerLocationMode = FindJammerLocationEunm.ONLY_MODEL;
                        break;
                    case 3:
                        findJammerExperiment.jammerLocationMode = FindJammerLocationEunm.STRATEGY_MODEL;
                        break;
                }
            }
            LogHelper.INSTANCE.forceLogBamai("requestFindJammerLocationApolloExperiment = " +
                    findJammerExperiment);
        }
        return findJammerExperiment;
    }

    public enum FindJammerLocationEunm {
        /**
         * 只触发 场景策略
         */
        ONLY_STRATEGY,
        /**
         * 只触发 定位模型
         */
        ONLY_MODEL,
        /**
         * 都关闭
         */
        CLOSE,
        /**
         * 场景策略 & 模型都开启
         */
        STRATEGY_MODEL
    }

    /**
     * An inner class, so each instance is tied to the enclosing ApolloProxy that creates it in
     * getFindJammerLocationExperiment. toString prints the mode under "fjle".
     */
    public class FindJammerLocationExperiment {
        /**
         * 开关是否打开 默认关闭
         */
        public boolean isOpen = false;

        /**
         * 实验组指定
         */
        public int group = 0;

        /**
         * 场景触发策略的时候，是否需要拦截
         */
        public int isIntercept;

        /**
         * 是否需要 trace sensor
         */
        public int isNeedSensorTrace = 0;

        /**
         * trace sensor 的最大时间
         */
        public int maxTraceTime;

        /**
         * In milliseconds. Matches the fallback used when "push_omega_time_buffer" is missing.
         */
        public int pushOmegaTimeBuffer = 20 * 1000;

        public FindJammerLocationEunm jammerLocationMode = FindJammerLocationEunm.CLOSE;

        @Override
        public String toString() {
            return "FindJammerLocationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", group=" + group +
                    ", fjle=" + jammerLocationMode +
                    ", is_intercept=" + isIntercept +
                    ", is_need_sensor_trace=" + isNeedSensorTrace +
                    ", max_trace_time=" + maxTraceTime +
                    ", push_omega_time_buffer=" + pushOmegaTimeBuffer +
                    '}';
        }
    }

    public static GnssCalculationExperiment gnssExperiment = null;

    /**
     * GNSS 实验配置
     */
    public synchronized GnssCalculationExperiment getGnssExperiment() {
        // Built once. Only an enabled item sets isOpen and reads the fields. Integer flags count
        // as true when greater than 0. Missing intervals default to 1800000 ms (success) and
        // 180000 ms (fail); a disabled item leaves both at 0.
        if (gnssExperiment == null) {
            gnssExperiment = new GnssCalculationExperiment();
            ConfigItem item = ConfigCenter.getConfigItem("map_loc_duid_locsdk_gnss_experiment2");
            if (item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                gnssExperiment.isOpen = true;
                gnssExperiment.successTimeInterval = config.getInt("success_time_interval", 30 * 60 * 1000);
                gnssExperiment.failTimeInterval = config.getInt("fail_time_interval", 3 * 60 * 1000);
                gnssExperiment.isUseGnss = config.getInt("is_use_gnss", 0) > 0 ? true : false;
                gnssExperiment.isOpenGnss = config.getInt("is_open_gnss", 0) > 0 ? true : false;
                gnssExperiment.fusionVersion = config.getInt("fusion_version", 0);
                gnssExperiment.group = config.getInt("group", 0);
                gnssExperiment.is84 = config.getInt("is_84", 0) > 0;
                gnssExperiment.isToCGJ2 = config.getInt("is_to_gcj02", 0) > 0;
                gnssExperiment.gnssCalInfoEnabled = config.getInt("gnss_cal_info_enabled", 0) > 0;
                //兼容老版本的接口，
                gnssExperiment.isGnssEnabled = gnssExperiment.isOpenGnss;
            }
            LogHelper.INSTANCE.forceLogBamai(gnssExperiment.toString());
        }
        return gnssExperiment;
    }


    /**
     * 是否开启loc的日志关闭
     */
    public synchronized boolean isLoggerClosed() {
        // While false, the item is re-read and logged on every call, so a later enable is picked
        // up. Once true, the cached value is returned without reading, so logging stays closed for
        // the rest of the process. A disabled item keeps it false.
        if (!isLoggerClosed) {
            ConfigItem item = ConfigCenter.getConfigItem("map_locsdk_logger_controller");
            if (item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                isLoggerClosed = config.getInt("enable", 0) > 0;
            }
            LogHelper.INSTANCE.forceLogBamai("isCloseLogger:" + isLoggerClosed);
        }
        return isLoggerClosed;
    }


    /**
     * apollo 获取实时推送网络状态信息：允许采集，采集最小尺度
     */
    public NetWorkStatusExperiment getNetWorkStatusExperiment() {
        // Built once and reused. "enable" must be exactly "true". "min_interval" falls back to
        // 10000 ms when missing.
        if (networkStatusExperiment == null) {
            networkStatusExperiment = new NetWorkStatusExperiment();
            ConfigItem item = ConfigCenter.getConfigItem("flp_sdk_net_work_status_config");
            if (item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                networkStatusExperiment.isEnabled = config.getValue("enable", "false").equals("true");
                networkStatusExperiment.minInterval = config.getValue("min_interval", 10000);
            }
        }
        return networkStatusExperiment;
    }

    public static class NetWorkStatusExperiment {
        public boolean isEnabled = false; //默认关闭
        /**
         * In milliseconds.
         */
        public int minInterval = 10 * 1000; //采集最小间隔
    }

    public synchronized RtdExperiment getRtdExperiment() {
        // Built once. The RTD item is read only when the GNSS group is 3; otherwise all defaults
        // stay, with isOpen false. isOpen becomes true exactly when diff_data_source is greater
        // than 0, for example 0 gives false and 2 gives true. Calling the synchronized
        // getGnssExperiment from here is allowed because the lock on this instance is reentrant.
        if (rtdExperimentCache == null) {
            rtdExperimentCache = new RtdExperiment();
            GnssCalculationExperiment gnssExperiment = getGnssExperiment();
            if (gnssExperiment.group == 3) {
                ConfigItem item = ConfigCenter.getConfigItem("map_loc_duid_locsdk_rtd_experiment");
                if (item.isEnabled()) {
                    ApolloConfig config = item.getConfig();
                    rtdExperimentCache.diffDataSource = config.getInt("diff_data_source", 0);
                    rtdExperimentCache.isOpen = rtdExperimentCache.diffDataSource > 0 ? true : false;
                    rtdExperimentCache.gpsTimeoutThreshold = config.getInt("gps_timeout_threshold", 10 * 60 * 1000);
                    rtdExperimentCache.reqTimeBuffer = config.getInt("req_time_buffer", 59900);
                }
            }
            LogHelper.INSTANCE.forceLogBamai(rtdExperimentCache.toString());
        }
        return rtdExperimentCache;
    }

    /**
     * Defaults match the fallbacks in getRtdExperiment: 59900 ms request period, 600000 ms GPS
     * timeout.
     */
    public static class RtdExperiment {
        public int diffDataSource = 0;                  //GNSS 数据源
        public int reqTimeBuffer = 59900;               //GNSS 请求时间周期
        public int gpsTimeoutThreshold = 10 * 60 * 1000; //GPS 超时阈值
        public boolean isOpen = false;                  //GNSS RTD 实验开关

        @Override
        public String toString() {
            return "RTDExperiment{" +
                    "isOpen=" + isOpen +
                    ", diffDataSource=" + diffDataSource +
                    ", reqTimeBuffer=" + reqTimeBuffer +
                    ", gpsTimeoutThreshold=" + gpsTimeoutThreshold +
                    '}';
        }
    }

    /**
     * Filled by getGnssExperiment. The intervals are milliseconds. toString leaves out is84,
     * isToCGJ2, gnssCalInfoEnabled and isGnssEnabled.
     */
    public static class GnssCalculationExperiment {
        public boolean isOpen = false;
        public boolean isUseGnss = false;
        public boolean isOpenGnss = false;              //是否开启GNSS算法
        public boolean isGnssEnabled = false;           //老版本兼容
        public long successTimeInterval = 0L;
        public long failTimeInterval = 0L;
        public int fusionVersion = 0;
        public int group = 0;
        public boolean is84 = false;                    // the fusion engine works in WGS-84
        public boolean isToCGJ2 = false;                // fused fixes are converted to GCJ-02
        public boolean gnssCalInfoEnabled = false;      // the GNSS solution goes into the strategy log

        @Override
        public String toString() {
            return "GNSSCalculationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    "group=" + group +
                    ", isUseGnss=" + isUseGnss +
                    ", is_open_gnss=" + isOpenGnss +
                    ", downLoadSuccessTimeInterval=" + successTimeInterval +
                    ", downLoadFailTimeInterval=" + failTimeInterval +
                    ", fusionVersion=" + fusionVersion +
                    '}';
        }
    }

    /**
     * hasConfig becomes true only when the config item is enabled. group stays -1 when the item is
     * disabled or has no "group".
     */
    public static class LocEnhanceExperiment {
        public boolean hasConfig = false;
        public int group = -1;
    }
}
