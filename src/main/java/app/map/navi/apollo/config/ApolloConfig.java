/*
 * Exposes remote experiment switches and tuning values for navigation as static methods and
 * fields. Each value comes from a named config item, read through either ConfigCenter or the
 * shared ApolloClient held in CLIENT. A lookup usually checks whether the item is available and
 * only then reads a typed parameter from its ConfigParams, with a fallback default. When the item
 * is unavailable, the method returns that same default, or false, zero, an empty structure or
 * null. Some values are read once during class initialization and cached in static fields, so
 * their getters ignore later config changes, while most methods query the config again on every
 * call. The order of the field declarations matters, because several initializers read fields
 * declared above them.
 */
package app.map.navi.apollo.config;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;

import app.map.meta.annotation.flag.Description;
import app.map.meta.annotation.flag.FlagGroup;
import app.map.trafficlight.ResInfo;
import app.map.navi.trafficlight.model.timing.BaseTimeConfig;
import app.map.navi.trafficlight.model.timing.CountdownConfig;
import app.remote.client.ApolloClient;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import app.toggle.sdk.core.ConfigParams;

import java.util.HashMap;

/**
 * <p>名称：{@link ApolloConfig} 阿波罗实验开关与参数配置
 */
@FlagGroup
public final class ApolloConfig {

    /**
     * These three key constants hold the same strings that getTrafficLightBaseTimeConfig,
     * getTrafficLightResInfo and getTrafficLightCountdownConfig pass as literals, so changing a
     * constant alone does not change which item those methods read.
     */
    @Description(desc = "\u7ea2\u7eff\u706f\u8ba1\u7b97\u57fa\u51c6\u65f6\u95f4\u7684\u7f51\u7edc\u7cbe\u5ea6\u8981\u6c42")
    public static final String TRAFFIC_LIGHT_BASETIME_KEY = "map_traffic_light_basetime";
    @Description(desc = "\u7ea2\u7eff\u706f\u8d44\u6e90")
    public static final String TRAFFIC_LIGHT_PICTURE_KEY = "map_traffic_light_picture_passenger";
    @Description(desc = "\u7ea2\u7eff\u706f\u914d\u7f6e")
    public static final String TRAFFIC_LIGHT_COUNTDOWN_KEY = "trafficlight_countdown_cancelrate";
    /**
     * The static fields from here down are evaluated once, top to bottom, when the class
     * initializes, so each holds the config value of that moment; getters such as getDynamicFlag,
     * getDynamicRouteExclusive, isRouteSearchRestricted and getGpsDelayInterval return these
     * snapshots and do not see later config updates.
     */
    public static final int DYNAMIC_FLAG = loadDynamicFlag();
    public static final String DYNAMIC_ROUTE_EXCLUSIVE = loadDynamicRouteExclusive();
    public static final boolean ROUTESEARCH_RESTRICT = isRouteSearchRestrict();
    public static final boolean SWEET_VOICE_ENABLED = computeSweetVoiceEnabled();
    public static final boolean TRAFFIC_ICON_SDK = isTrafficIconSdk();
    public static final boolean ENLARGE_IMG_CROSS_SERVER = isEnlargeImgCrossServer();
    /**
     * This must stay above GPS_TOAST_CONTENT and GPS_VOICE_CONTENT, because their loaders require
     * GPS_TIPS_ENABLE == 1; declared after them it would still read 0 while they initialize, and
     * both would load as null.
     */
    public static final int GPS_TIPS_ENABLE = loadGpsTipsEnable();
    public static final String GPS_TOAST_CONTENT = loadGpsToastContent();
    public static final String GPS_VOICE_CONTENT = loadGpsVoiceContent();
    /**
     * Unlike the final fields, this and the other non-final statics can be reassigned after
     * initialization, so their current value may differ from what the config said at startup.
     */
    public static boolean zhongyanSwitch = isZhongyanSwitchEnabled();
    public static boolean noparkBubbleOpen = isNoparkBubbleOpen();
    public static final long GPS_DELAY_INTERVAL = loadGpsDelayInterval();
    public static boolean mainSideYawSelfDrive = loadMainSideYawSelfDrive();
    /**
     * CLIENT must be declared before any static initializer that calls it;
     * computeRouteParseAllowed and loadRequestRouteStateCallback run below this line, and moving
     * either field above it would make them dereference a still-null CLIENT.
     */
    public static final ApolloClient CLIENT = new ApolloClient();
    public static boolean mjoBindVp = isMjoBindVp();
    public static final boolean COLLISION_MAIN_ROUTE = isCollisionMainRoute();
    public static final boolean SCTX_NEW_ANIMATION = isSctxNewAnimation();
    public static boolean picVectorEnabled = isPicVectorEnabled();
    public static boolean routeParseAllowed = computeRouteParseAllowed();
    /**
     * This is one shared instance, and getBlueBubbleConfig hands out this same object, so a caller
     * that changes its public fields changes them for every other caller.
     */
    public static BlueBubbleConfig blueBubbleConfig = createBlueBubbleConfig();
    public static boolean requestRouteStateCallback = loadRequestRouteStateCallback();

    /**
     * It returns the caller's defVal both when the item is off and when status_vdr is absent;
     * getVdrStatusTimer reads a sibling parameter from the same item.
     */
    public static int getVdrStatusVdr(int defVal) {
        ConfigItem item = CLIENT.getItem("gray_map_navi_vdr_status");
        if (item.isAvailable()) {
            return item.getConfig().getValue("status_vdr", defVal);
        }
        return defVal;
    }

    /**
     * Availability alone decides the result and no parameter is read; the value is logged and
     * cached at class load in routeParseAllowed.
     */
    public static boolean computeRouteParseAllowed() {
        ConfigItem hwItem = CLIENT.getItemSafe("hawaii_route_parse_switch") ;
        boolean isAllow = hwItem.isAvailable(); //true 开 false关
        HWLog.j("changeRouteParseGc","isAllow ="+isAllow);
        return isAllow;
    }

    /**
     * A fractional seconds value becomes milliseconds by truncation: an available item without
     * time_out gives 0.3, so 300, and a time_out of 1.25 gives 1250; if the item is off, val stays
     * 0 and the result is 0, not 300.
     */
    public static int getGuideSweetTimeOutMillis() {
        ConfigItem guideSweetHWItem = ConfigCenter.getItem("gray_map_navi_guide_sweet");
        double val = 0;
        if (guideSweetHWItem.isAvailable()) {
            val = guideSweetHWItem.getConfig().getValue("time_out", 0.3);
        }
        return (int) (val * 1000);
    }

    /**
     * <p>名称：gray_map_navi_brief_voice_pkg_cfg
     */
    public static String getBriefVoiceFileName(String defName) {
        String fileName = defName;
        ConfigItem briefHWItem = CLIENT.getItem("gray_map_navi_brief_voice_pkg_cfg");
        if (briefHWItem.isAvailable()) {
            fileName = briefHWItem.getConfig().getValue("fileName", defName);
        }
        return fileName;
    }

    /**
     * <p>名称：gray_map_navi_brief_voice_pkg_cfg
     */
    public static String getBriefVoiceFileUrl(String defUrl) {
        String fileUrl = defUrl;
        ConfigItem briefHWItem = CLIENT.getItem("gray_map_navi_brief_voice_pkg_cfg");
        if (briefHWItem.isAvailable()) {
            fileUrl = briefHWItem.getConfig().getValue("fileUrl", defUrl);
        }
        return fileUrl;
    }

    /**
     * <p>名称：gray_map_navi_brief_voice_pkg_cfg
     */
    public static String getBriefVoiceFileMd5(String defMd5) {
        // All three brief voice getters read the same item, and each falls back to its own
        // argument independently, so a config that sets fileUrl but not fileMd5 yields the
        // configured URL together with the caller's default digest.
        String fileMd5 = defMd5;
        ConfigItem briefHWItem = CLIENT.getItem("gray_map_navi_brief_voice_pkg_cfg");
        if (briefHWItem.isAvailable()) {
            fileMd5 = briefHWItem.getConfig().getValue("fileMd5", defMd5);
        }
        return fileMd5;
    }

    public static int getChooseOldLimit(){

        ConfigItem clientItem =  ConfigCenter.getItem("hawaii_android_navi_multi_route");
        // The fallback is 2 both when the item is off and when chooseOldLimit is missing;
        // isMultiRouteEnabled checks availability of this same item.
        int chooseOldLimit = 2;
        if(clientItem.isAvailable()){
            ConfigParams configParams = clientItem.getConfig();
            chooseOldLimit = configParams.getValue("chooseOldLimit",2);
        }
        return  chooseOldLimit;
    }

    /**
     * The Boolean tells callers whether the distance came from config: an available item with
     * distance 250 yields (true, 250), an available item without distance yields (true, 100), and
     * an unavailable item yields (false, 100).
     */
    public static Pair<Boolean, Integer> getVdrViewOutJump() {
        // 默认值  100
        ConfigItem viewOutJump = ConfigCenter.getItem("vdr_view_out_jump");
        boolean isAvailable = viewOutJump.isAvailable();
        int jump = 100;
        if (isAvailable) {
            ConfigParams config = viewOutJump.getConfig();
            return new Pair<>(true, config.getValue("distance", jump));
        }
        return new Pair<>(false, jump);
    }

    /**
     * 获取动态路线实验值
     * @return true 开启 false 关闭
     * */
    public static boolean isDynamicRouteEnabled() {
        //true ： 开启实验  false 关闭实验
        return ConfigCenter.getItem("hawaii_android_navi_dynamic_route").isAvailable();
    }

    /**
     * 是否显示多路线的 光路线
     * */
    public static boolean isShowMultiRouteHmiLight() {
        //1: 开启 0：关闭
        int showLightGuide = 0 ;
        ConfigItem hmiClientItem = CLIENT.getItemSafe("map_navi_hmi_light_choose_route");
        // The null check guards the getItemSafe result before isAvailable is called; only a
        // showMultiRoute of exactly 1 turns the guide on, so 2 or any other number counts as off.
        if (hmiClientItem != null && hmiClientItem.isAvailable()) {
            // 校验有效性
            showLightGuide = hmiClientItem.getConfig().getValue("showMultiRoute", 0);
        }
        return showLightGuide == 1;
    }

    /**
     * 获取模拟导航的加速度条件
     * @return 加速度限制
     * */
    public static int getSimulatedAccLimit(int defAccLimit) {
        int acc = defAccLimit;
        ConfigItem simulatedConfig = ConfigCenter.getItem("hawaii_simulated_navi_config");
        if (simulatedConfig.isAvailable()) {
            // defAccLimit serves both as the result when the item is off and as the default for a
            // missing parameter.
            acc = simulatedConfig.getConfig().getValue("android_acc_limit", defAccLimit);
        }
        return acc;
    }

    /**
     * This reads the same item as isTrafficEventPointEnabled but only its availability; that
     * method also requires event_point == 1, so this one can be true while that one is false.
     */
    public static boolean computeTrafficEventAllowed(){
        ConfigItem trafficEvent = ConfigCenter.getItem("hawaii_android_traffic_event");
        boolean isAllow = trafficEvent.isAvailable();
        HWLog.j("hw","hawaii_android_traffic_event  allow = "+isAllow);
        return isAllow;
    }

    public static boolean isNewMatchRoute() {
        return ConfigCenter.getItem("map_navi_new_match_route").isAvailable();
    }

    /** <p>名称：map_navi_yaw_retrograde */
    public static boolean isYawRetrogradeTipsEnabled() {
        ConfigItem retrogradeHWItem = ConfigCenter.getItem("map_navi_yaw_retrograde");
        int value = 0;
        if (retrogradeHWItem.isAvailable()) {
            value = retrogradeHWItem.getConfig().getValue("tips_enable", 0);
        }
        // Only a tips_enable of exactly 1 enables the tips; a missing parameter or an unavailable
        // item gives 0.
        return value == 1;
    }


    /** <p>名称：获取动态路线专属实验参数 */
    public static String getDynamicRouteExclusive() {
        // This returns the snapshot taken at class load. Calling loadDynamicRouteExclusive
        // directly re-queries the config but does not update this field.
        return DYNAMIC_ROUTE_EXCLUSIVE;
    }

    public static String loadDynamicRouteExclusive() {
        // The value stays a String, and "1" is used when the item is off or the parameter is
        // missing.
        String exclusive = "1";
        ConfigItem cfg = ConfigCenter.getItem("gray_map_navi_dynamicroute_params");
        if (cfg.isAvailable()) {
            exclusive = cfg.getConfig().getValue("exclusive", "1");
        }
        return exclusive;
    }

    // GPS Toast 配置  默认 20s 弹一个
    public static int getGpsTipsIntervalSeconds() {
        int def = 20 ;
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_gps_tips");
        // GPS_TIPS_ENABLE is the startup snapshot, so if tips_enable later turns to 1, this method
        // still returns 20 because the cached flag is not refreshed here; both conditions must
        // hold before time_interval is read.
        if (item.isAvailable() && GPS_TIPS_ENABLE == 1) {
            ConfigParams config = item.getConfig() ;
            def = config.getValue("time_interval", 20);
        }
        return def ;
    }


    public static boolean isRequestRetryDisabled() {
        ConfigItem requestRetry = ConfigCenter.getItem("map_navi_request_retry_disabled");
        return requestRetry.isAvailable();
    }

    /**
     * <p>名称：hawaii_navi_routesearch_restrict</p>
     * <p>返回启动时缓存的值</p>
     */
    public static boolean isRouteSearchRestricted() {
        return ROUTESEARCH_RESTRICT;
    }

    /**
     * This live query fills ROUTESEARCH_RESTRICT at class load; isRouteSearchRestricted returns
     * that snapshot instead of querying again.
     */
    public static boolean isRouteSearchRestrict() {
        ConfigItem param = ConfigCenter.getItem("hawaii_navi_routesearch_restrict");
        return param.isAvailable();
    }

    // 蓝色气泡显示距离配置
    public static class BlueBubbleConfig {
        /**
         * The defaults are disabled and 500; createBlueBubbleConfig overwrites both fields only
         * when the item is available.
         */
        public boolean enabled = false;
        public int distance = 500;
    }

    public static BlueBubbleConfig createBlueBubbleConfig() {
        BlueBubbleConfig config = new BlueBubbleConfig() ;
        ConfigItem item = ConfigCenter.getItem("hawaii_blue_bubble_show_distance_interval");
        if (item.isAvailable()) {
            // enabled follows availability alone, while distance falls back to 500 when the item
            // is on but lacks the parameter.
            config.enabled = true ;
            config.distance = item.getConfig().getValue("distance", 500);
        }
        return config ;
    }

    public static BlueBubbleConfig getBlueBubbleConfig() {
        return blueBubbleConfig ;
    }

    /** * <p>名称：hawaii_accident_bubble_show */
    public static boolean isAccidentBubbleShow() {
        ConfigItem accidentHWItem = ConfigCenter.getItem("hawaii_accident_bubble_show");
        return accidentHWItem.isAvailable();
    }

    /**
     * The result is always a two-element array: configured or built-in lines when the item is
     * available, two empty strings otherwise, so callers can index 0 and 1 without a null check;
     * isAccidentBubbleShow reports the same availability.
     */
    public static String[] getAccidentBubbleLines() {
        ConfigItem accidentHWItem = ConfigCenter.getItem("hawaii_accident_bubble_show");
        if (accidentHWItem.isAvailable()) {
            String defaultLine1 = accidentHWItem.getConfig().getValue("bubble_default_line1", "前方发生");
            String defaultLine2 = accidentHWItem.getConfig().getValue("bubble_default_line2", "交通事故");
            return new String[]{defaultLine1, defaultLine2};
        }
        return new String[]{"", ""};
    }

    /** <p>名称：ab_map_navi_pic_shiliang <p>值：（0）关闭 当前图片矢量化；（1）开启 */
    public static boolean isPicVectorEnabled() {
        ConfigItem param = ConfigCenter.getItem("ab_map_navi_pic_shiliang");
        if (param.isAvailable()) {
            // Only vector == 1 enables it; the result is also cached at startup in
            // picVectorEnabled.
            return param.getConfig().getValue("vector", 0) == 1;
        }
        return false;
    }

    /**
     * <p>名称：hawaii_track_erase_line_passenger</p>
     */
    public static boolean isTrackEraseLinePassenger() {
        return ConfigCenter.getItem("hawaii_track_erase_line_passenger").isAvailable();
    }

    public static long getTimeFilterMillis() {
        long defaultValue = 2000L;
        ConfigItem hwItem = ConfigCenter.getItem("hawaii_is_doing_way_request_timefilter");
        if (hwItem.isAvailable()) {
            // The int read with default 2000 is widened to long on return, matching defaultValue
            // when the item is off.
            return hwItem.getConfig().getValue("time", 2000);
        }
        return defaultValue;
    }



    /**
     * This shares its item with getOffRouteTime and isOffRouteTimeOutEnabled; retry defaults to 3
     * here and time to 10 there.
     */
    public static int getOffRouteRetry() {
        ConfigItem hwItem = ConfigCenter.getItem("hawaii_sdk_off_route_time_out");
        if (hwItem.isAvailable()) {
            return hwItem.getConfig().getValue("retry", 3);
        }
        return 3;
    }

    /** <p>名称：gray_map_navi_enlargeimg_crossserver */
    public static boolean isEnlargeImgCrossServer() {
        return ConfigCenter.getItem("gray_map_navi_enlargeimg_crossserver").isAvailable();
    }

    public static boolean isCameraCacheEnabled() {
        ConfigItem cameraHWItem = ConfigCenter.getItem("hawaii_android_use_cache_for_camera");
        return cameraHWItem.isAvailable();
    }

    /** <p>名称：hawaii_nopark_bubble_open */
    public static boolean isNoparkBubbleOpen() {
        return ConfigCenter.getItem("hawaii_nopark_bubble_open").isAvailable();
    }

    /**
     * <p>名称：hw_navi_dynamic_flag</p>
     */
    public static int getDynamicFlag() {
        return DYNAMIC_FLAG;
    }

    /**
     * This runs during class initialization to fill DYNAMIC_FLAG, which getDynamicFlag returns;
     * the flag defaults to 1, not 0, when the item is off or the parameter is absent.
     */
    public static int loadDynamicFlag() {
        int flag = 1 ;
        ConfigItem dynamic = ConfigCenter.getItem("hw_navi_dynamic_flag");
        if (dynamic.isAvailable()) {
            flag = dynamic.getConfig().getValue("flag", 1);
        }
        return flag ;
    }

    /** <p>名称：hawaii_sdk_off_route_time_out </p> */
    public static int getOffRouteTime() {
        int OFF_ROUTE_TIME_OUT_S = 10 ;
        ConfigItem hwItem = ConfigCenter.getItem("hawaii_sdk_off_route_time_out");
        if (hwItem.isAvailable()) {
            OFF_ROUTE_TIME_OUT_S = hwItem.getConfig().getValue("time", 10);
        }
        return OFF_ROUTE_TIME_OUT_S ;
    }

    public static boolean isBestviewBigModeCalcMaxScale() {
        ConfigItem item = CLIENT.getItem("hawaii_map_bestview_bigmode_calculate_max_scale");
        return item.isAvailable();
    }

    public static boolean isPassengerCarUpdateControl() {
        ConfigItem item = ConfigCenter.getItem("passgner_car_update_control");
        return item.isAvailable();
    }

    public static boolean isTrafficIconSdk() {
        ConfigItem item = ConfigCenter.getItem("hawii_traffic_icon_sdk");
        return item.isAvailable() ;
    }

    public static boolean isTrackLoadLib() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_track_load_lib");
        return item.isAvailable();
    }

    public static boolean isWritePbLog() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_write_pb_log");
        return item.isAvailable();
    }

    public static boolean isCollisionMainRoute() {
        return ConfigCenter.getItem("hawaii_collision_main_route").isAvailable();
    }

    public static boolean isSctxNewAnimation() {
        return ConfigCenter.getItem("hawaii_sctx_new_animation").isAvailable();
    }

    public static boolean isSctxCarFix() {
        return ConfigCenter.getItem("hawaii_sctx_car_fix").isAvailable();
    }

    public static boolean isWriteTrafficPbLog() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_write_traffic_pb_log");
        return item.isAvailable();
    }

    public static boolean isCircleDottedLine() {
        ConfigItem item = ConfigCenter.getItem("hawaiisdk_circle_dottedline_toggle");
        return item.isAvailable();
    }

    public static boolean isVoiceUploadEnabled() {
        ConfigItem item = ConfigCenter.getItem("didi_nav_voice_upload");
        return item.isAvailable();
    }

    /**
     * Availability of gray_map_navi_guide_sweet is cached in SWEET_VOICE_ENABLED, while
     * getGuideSweetTimeOutMillis queries the same item live, so the two can disagree after a
     * config update.
     */
    public static boolean computeSweetVoiceEnabled() {
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_guide_sweet");
        boolean allow = item.isAvailable();
        if (allow) {
            HWLog.j("hw", "UseSweetVoice");
        }
        return allow;
    }

    public static boolean isSweetVoiceEnabled() {
        return SWEET_VOICE_ENABLED;
    }

    public static long loadGpsDelayInterval() {
        ConfigItem gpsDelayCfg = ConfigCenter.getItem("hawaii_android_gps_delay_interval");
        if (gpsDelayCfg.isAvailable()) {
            // The int from getValue, with default 3000, widens to long, so an unavailable item and
            // a missing parameter both give 3000.
            return gpsDelayCfg.getConfig().getValue("interval",3000);
        }
        return 3000L;
    }

    public static long getGpsDelayInterval(){return GPS_DELAY_INTERVAL;}

    // 返回 {NavOutWayDis, NavAccLimit}，未开启时均为 -1
    public static int[] getNavOutWayDisAndAccLimit() {
        // Each slot falls back on its own: with NavOutWayDis set to 30 and NavAccLimit absent, the
        // result is {30, -1}.
        int[] result = {-1, -1};
        ConfigItem item = ConfigCenter.getItem("hw_android_navi_config");
        if (item.isAvailable()) {
            ConfigParams params = item.getConfig();
            int outWayDis = params.getValue("NavOutWayDis", -1);
            int accLimit = params.getValue("NavAccLimit", -1);
            result[0] = outWayDis;
            result[1] = accLimit;
        }
        return result;
    }

    public static boolean loadMainSideYawSelfDrive() {
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_mainsideyaw_selfdrive");
        int value = 0;
        if (item.isAvailable()) {
            // is_enable must equal 1; the result is cached at startup in mainSideYawSelfDrive,
            // which isMainSideYawSelfDrive returns.
            value = item.getConfig().getValue("is_enable", 0);
        }
        return value == 1;
    }

    public static String getGpsToastContent() {
        return GPS_TOAST_CONTENT;
    }

    public static boolean isZhongyanSwitchEnabled() {
        return ConfigCenter.getItem("hawaii_zhongyan_switch").isAvailable();
    }

    public static String getGpsVoiceContent() {
        return GPS_VOICE_CONTENT;
    }

    public static int getEventBubbleShowTime() {
        // map_passenger_order_ecology_control feeds several getters: this one, defaulting to 3,
        // and getTrafficBubbleScaleLevel, defaulting to 10; the traffic bubble, order bubble and
        // info window flags each need their own parameter equal to 1, while isOrderEcologyControl
        // reports only availability.
        ConfigItem item = CLIENT.getItem("map_passenger_order_ecology_control");
        if (item.isAvailable()) {
            return item.getConfig().getValue("event_bubble_show_time", 3);
        }
        return 3;
    }

    public static boolean isSelfDrivingRouteUrlEnabled() {
        return CLIENT.getItemSafe("hawaii_navi_selfdriving_didiroute_url").isAvailable();
    }

    /**
     * Both confidences come from hw_navi_main_side_yaw_config: confidence2 defaults to 75 here and
     * confidence1 to 90 in getMainSideYawConfidence1.
     */
    public static int getMainSideYawConfidence2() {
        ConfigItem item = ConfigCenter.getItem("hw_navi_main_side_yaw_config");
        return item.isAvailable() ? item.getConfig().getValue("confidence2", 75) : 75;
    }

    public static boolean loadRequestRouteStateCallback() {
        // This runs once at class init, after CLIENT exists, to fill requestRouteStateCallback,
        // and it logs the value it read.
        boolean enabled = CLIENT.getItem("hawaii_request_route_state_callback").isAvailable();
        HWLog.j("RRS", "apollo:" + enabled);
        return enabled;
    }

    public static int getMainSideYawConfidence1() {
        ConfigItem item = ConfigCenter.getItem("hw_navi_main_side_yaw_config");
        return item.isAvailable() ? item.getConfig().getValue("confidence1", 90) : 90;
    }

    public static boolean isBestviewMinScale15() {
        return CLIENT.getItem("map_navi_bestview_15_as_min_scale").isAvailable();
    }

    public static int getInitSpaceSize() {
        ConfigItem item = ConfigCenter.getItem("hawaii_use_statistic_malloc");
        // The hawaii_use_statistic_malloc item also backs getUseDLMalloc, which defaults to 0, and
        // isStatisticMallocEnabled; here the default is 50.
        return item.isAvailable() ? item.getConfig().getValue("initSpaceSizeApollo", 50) : 50;
    }

    @Nullable
    public static BaseTimeConfig getTrafficLightBaseTimeConfig() {
        // The method returns null when the item is off, so callers must check; otherwise ntp_urls
        // defaults to an empty string and accuracy to 0.0.
        ConfigItem item = CLIENT.getItem("map_traffic_light_basetime");
        if (item.isAvailable()) {
            BaseTimeConfig config = new BaseTimeConfig();
            config.ntpUrls = item.getConfig().getValue("ntp_urls", "");
            config.accuracy = item.getConfig().getValue("accuracy", 0.0);
            return config;
        }
        return null;
    }

    public static CountdownConfig getTrafficLightCountdownConfig() {
        ConfigItem item = CLIENT.getItem("trafficlight_countdown_cancelrate");
        // Unlike the base-time and resource getters, this one never returns null: when the item is
        // off, it returns a fresh CountdownConfig with that class's own defaults.
        CountdownConfig config = new CountdownConfig();
        if (item.isAvailable()) {
            // Only the exact, case-sensitive string "yes" sets a flag; an absent parameter yields
            // the empty default and the flag becomes false.
            config.bubbleShow = TextUtils.equals("yes", item.getConfig().getValue("bubble_show", ""));
            config.textIconShow = TextUtils.equals("yes", item.getConfig().getValue("text_icon_show", ""));
            try {
                // When min_seconds is absent, the empty default reaches parseInt and makes it
                // throw, which the catch below absorbs.
                config.minSeconds = Integer.parseInt(item.getConfig().getValue("min_seconds", ""));
            } catch (NumberFormatException e) {
                // Missing or non-numeric min_seconds keeps the CountdownConfig default.
            }
        }
        return config;
    }

    public static boolean isUseFlp() {
        return CLIENT.getItemSafe("gray_navi_android_nav_sdk_useflp").isAvailable();
    }

    @Nullable
    public static ResInfo getTrafficLightResInfo() {
        ConfigItem item = CLIENT.getItem("map_traffic_light_picture_passenger");
        if (item.isAvailable()) {
            ResInfo resInfo = new ResInfo();
            resInfo.resourceUrl = item.getConfig().getValue("resource_url", "");
            // resource_version defaults to -1 and resource_url to an empty string, so an available
            // item without them still yields a non-null ResInfo.
            resInfo.resourceVersion = item.getConfig().getValue("resource_version", -1);
            return resInfo;
        }
        return null;
    }

    public static boolean isHoldTraffic() {
        ConfigItem item = CLIENT.getItem("hawaii_ng_pack_strategy");
        // Only holdTraffic equal to 1 counts; isFirstMjoEnable reads the same item but treats any
        // non-zero value as on, so a value of 2 enables firstMjoEnable but not holdTraffic.
        return (item.isAvailable() ? item.getConfig().getValue("holdTraffic", 0) : 0) == 1;
    }

    public static boolean isTrafficPushRainbowEnabled() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_nav_traffic_push");
        return (item.isAvailable() ? item.getConfig().getValue("rainbowenable", 0) : 0) == 1;
    }

    public static boolean isUseMaxTurnArrowLength() {
        return CLIENT.getItem("hawaii_use_max_turnarrow_length").isAvailable();
    }

    public static HashMap<String, String> getVdrInertialStrategy() {
        // The returned map always contains "enabled", set to "0" when the item is off; the other
        // five keys appear only when the item is available, so callers must expect them to be
        // missing.
        HashMap<String, String> map = new HashMap<>();
        ConfigItem item = ConfigCenter.getItem("vdrsdk_strategy_inertial");
        boolean isAvailable = item.isAvailable();
        String enabled = "0";
        if (isAvailable) {
            enabled = item.getConfig().getValue("enabled", "0");
            String accLimitForQuit = item.getConfig().getValue("acclimit_for_quit", "50");
            String androidAccLimit = item.getConfig().getValue("android_acc_limit", "70");
            String cntForQuit = item.getConfig().getValue("cnt_for_quit", "3");
            String minSpeed = item.getConfig().getValue("min_speed", "40");
            String iosAccLimit = item.getConfig().getValue("ios_acc_limit", "65");
            map.put("acclimit_for_quit", accLimitForQuit);
            map.put("android_acc_limit", androidAccLimit);
            map.put("cnt_for_quit", cntForQuit);
            map.put("min_speed", minSpeed);
            map.put("ios_acc_limit", iosAccLimit);
        }
        map.put("enabled", enabled);
        return map;
    }

    public static boolean isNaviSdkV3Engine() {
        ConfigItem item = CLIENT.getItem("hawaii_navi_sdk_v3");
        // The engine and search flags share hawaii_navi_sdk_v3, and each needs its own parameter
        // to equal exactly 1.
        return (item.isAvailable() ? item.getConfig().getValue("engine", 0) : 0) == 1;
    }

    public static boolean isNaviSdkV3Search() {
        ConfigItem item = CLIENT.getItem("hawaii_navi_sdk_v3");
        return (item.isAvailable() ? item.getConfig().getValue("search", 0) : 0) == 1;
    }

    public static boolean isYawResidentialEnabled() {
        ConfigItem item = CLIENT.getItemSafe("gray_map_navi_yaw_residential");
        // is_enable must be exactly 1; getYawResidentialTimes reads the same item and defaults to
        // 3.
        return (item.isAvailable() ? item.getConfig().getValue("is_enable", 0) : 0) == 1;
    }

    public static int getYawResidentialTimes() {
        ConfigItem item = CLIENT.getItemSafe("gray_map_navi_yaw_residential");
        return item.isAvailable() ? item.getConfig().getValue("times", 3) : 3;
    }

    public static boolean isRiskRouteEnabled() {
        ConfigItem item = CLIENT.getItem("gray_hawaii_map_risk_route");
        // A null item is treated as disabled, the same as an unavailable one.
        if (item == null) {
            return false;
        }
        return item.isAvailable();
    }

    public static boolean isPlayTts() {
        return ConfigCenter.getItem("hawaii_android_navi_play_tts").isAvailable();
    }

    public static boolean isTrafficEventPointEnabled() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_traffic_event");
        int flag = 0;
        if (item.isAvailable()) {
            flag = item.getConfig().getValue("event_point", 0);
        }
        // The flag is logged on every call, including 0 when the item is off; the method returns
        // true only for event_point == 1.
        HWLog.j("hw", "hawaii_android_traffic_event  flag = " + flag);
        return flag == 1;
    }

    public static boolean isTrafficBubbleShow() {
        ConfigItem item = CLIENT.getItem("map_passenger_order_ecology_control");
        // Short-circuit && skips reading the parameter when the item is off; only
        // traffic_bubble_show equal to 1 returns true.
        return item.isAvailable() && item.getConfig().getValue("traffic_bubble_show", 0) == 1;
    }

    public static boolean isOrderBubbleShow() {
        ConfigItem item = CLIENT.getItem("map_passenger_order_ecology_control");
        return item.isAvailable() && item.getConfig().getValue("bubble_show", 0) == 1;
    }

    public static boolean isMmForFishbone() {
        return ConfigCenter.getItem("hawaii_android_navi_mm_for_fishbone").isAvailable();
    }

    public static boolean isInfoWindowCollisionEnabled() {
        ConfigItem item = CLIENT.getItem("map_passenger_order_ecology_control");
        return item.isAvailable() && item.getConfig().getValue("info_window_collision_enable", 0) == 1;
    }

    public static boolean isMultiRouteEnabled() {
        return ConfigCenter.getItem("hawaii_android_navi_multi_route").isAvailable();
    }

    public static boolean isOrderEcologyControl() {
        return CLIENT.getItem("map_passenger_order_ecology_control").isAvailable();
    }

    public static boolean isOffRouteTimeOutEnabled() {
        return ConfigCenter.getItem("hawaii_sdk_off_route_time_out").isAvailable();
    }

    public static boolean isStatisticMallocEnabled() {
        return ConfigCenter.getItem("hawaii_use_statistic_malloc").isAvailable();
    }

    public static boolean isMjoBindVp() {
        return ConfigCenter.getItem("hawaii_navi_mjo_bindvp").isAvailable();
    }

    public static int getMmDiaVersion() {
        ConfigItem item = ConfigCenter.getItem("hw_navi_mm_config");
        // dia_version defaults to 0 both when the item is off and when the parameter is missing.
        return item.isAvailable() ? item.getConfig().getValue("dia_version", 0) : 0;
    }

    public static int getTrafficBubbleScaleLevel() {
        ConfigItem item = CLIENT.getItem("map_passenger_order_ecology_control");
        if (item.isAvailable()) {
            return item.getConfig().getValue("traffic_bubblesw_scalelevel", 10);
        }
        return 10;
    }

    /**
     * This runs during class init to fill GPS_TIPS_ENABLE; any value other than 1 turns off the
     * interval, toast and voice lookups that check it.
     */
    public static int loadGpsTipsEnable() {
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_gps_tips");
        return item.isAvailable() ? item.getConfig().getValue("tips_enable", 0) : 0;
    }

    public static boolean isSctxPolylineClear() {
        ConfigItem item = ConfigCenter.getItem("hawaii_android_sctx_3_polyline_clear");
        HWLog.j("CapPassengerEngine", "navCarAttachSwitch = " + item.isAvailable());
        return item.isAvailable();
    }

    public static int getFishbone() {
        // This shares its item with isMmForFishbone and returns 0 when the item is off or fishbone
        // is missing.
        ConfigItem item = ConfigCenter.getItem("hawaii_android_navi_mm_for_fishbone");
        if (item.isAvailable()) {
            return item.getConfig().getValue("fishbone", 0);
        }
        return 0;
    }

    public static boolean isRequestRouteStateCallback() {
        return requestRouteStateCallback;
    }

    public static boolean isFirstMjoEnable() {
        ConfigItem item = ConfigCenter.getItem("hawaii_ng_pack_strategy");
        // Any non-zero firstMjoEnable, negative values included, counts as enabled.
        return (item.isAvailable() ? item.getConfig().getValue("firstMjoEnable", 0) : 0) != 0;
    }

    // 配置值为 "0" 时视为不提示
    public static String loadGpsToastContent() {
        // The method returns null when the item is off or GPS_TIPS_ENABLE is not 1; otherwise it
        // returns the configured text or the built-in default. It runs during class init, after
        // GPS_TIPS_ENABLE has been set.
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_gps_tips");
        if (item.isAvailable() && GPS_TIPS_ENABLE == 1) {
            String content = item.getConfig()
                    .getValue("toast_content", "\u624b\u673aGPS\u4fe1\u53f7\u5f31\uff0c\u8bf7\u8c28\u614e\u9a7e\u9a76");
            if (content != null && !content.equals("0")) {
                return content;
            }
        }
        return null;
    }

    public static int getUseDLMalloc() {
        ConfigItem item = ConfigCenter.getItem("hawaii_use_statistic_malloc");
        return item.isAvailable() ? item.getConfig().getValue("isUseDLMallocApollo", 0) : 0;
    }

    public static boolean isDolphinShortTtl() {
        return ConfigCenter.getItem("hawii_dolphin_short_ttl").isAvailable();
    }

    public static int getVdrStatusTimer(int defVal) {
        // This shares gray_map_navi_vdr_status with getVdrStatusVdr, and defVal covers both an
        // unavailable item and a missing status_timer.
        ConfigItem item = CLIENT.getItem("gray_map_navi_vdr_status");
        return item.isAvailable() ? item.getConfig().getValue("status_timer", defVal) : defVal;
    }

    // 配置值为 "0" 时视为不播报
    public static String loadGpsVoiceContent() {
        // This mirrors loadGpsToastContent for the spoken message, with the same gating and the
        // same null result, and it fills GPS_VOICE_CONTENT once at class init.
        ConfigItem item = ConfigCenter.getItem("gray_map_navi_gps_tips");
        if (item.isAvailable() && GPS_TIPS_ENABLE == 1) {
            String content = item.getConfig()
                    .getValue("voice_content",
                    "\u624b\u673aGPS\u4fe1\u53f7\u5f31\uff0c\u4f4d\u7f6e\u66f4\u65b0\u53ef\u80fd\u5ef6\u8fdf\uff0c\u8bf7\u8c28\u614e\u9a7e\u9a76");
            if (content != null && !content.equals("0")) {
                return content;
            }
        }
        return null;
    }

    public static boolean isMainSideYawSelfDrive() {
        // This returns the field, which starts as the startup value from loadMainSideYawSelfDrive
        // but, being non-final, may have been reassigned since.
        return mainSideYawSelfDrive;
    }

    public static boolean isNgPackStrategy() {
        return ConfigCenter.getItem("hawaii_ng_pack_strategy").isAvailable();
    }
}
