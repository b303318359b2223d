/*
 * Holds the app's shared constants plus a few mutable static values that other classes read and
 * write directly. Most fields are key strings, request codes and fixed ids. The non-final fields,
 * such as topImageUrl, topImageBeans and epowerEntranceStyleValue, act as process-wide state, and
 * ResourceCallback fills some of them from server responses. The member, epower and scan-result
 * page URLs are built during class initialization by putting the host from getStaticBaseUrl() in
 * front of a fixed path.
 */
package oil.config;

import com.didi.oil.model.TopImageBean;

import app.ui.util.EnvManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Config定义类
 */
public class OilConfig {

    /**
     * The app's key of the carrier one-key login service. None ships with the app, so one-key login stays off
     * unless one is set.
     */
    public static String appkey = "";

    // 升级配置
    public static final String upgradeConfigKey = "weldavel_upgrade_config_android";
    /**
     * These nine keys follow upgradeConfigKey. This class stores only the key strings, so changing
     * a value here changes the name that every reader looks up.
     */
    public static final String latestVersionKey = "latest_version";
    public static final String contentKey = "content";
    public static final String appUrlKey = "app_url";
    public static final String titleKey = "title";
    public static final String cancelButtonTextKey = "cancel_button_text";
    public static final String upgradeVersionKey = "upgrade_version";
    public static final String forceUpgradeVersionKey = "force_upgrade_version";
    public static final String timeIntervalLimitKey = "time_interval_limit";
    public static final String confirmButtonTextKey = "confirm_button_text";

    /**
     * Each constant's value equals the number in its name, so no two request codes collide.
     */
    public static final int requestCode5001 = 5001;
    public static final int requestCode5002 = 5002;
    public static final int requestCode5003 = 5003;
    public static final int requestCode5004 = 5004;
    public static final int requestCode5005 = 5005;
    public static final int requestCode5006 = 5006;
    public static final int requestCode5007 = 5007;
    public static final int requestCode5008 = 5008;
    public static final int requestCode5009 = 5009;
    public static final int requestCode5010 = 5010;
    public static final int requestCode5011 = 5011;
    public static final int requestCode5012 = 5012;
    public static final int requestCode5013 = 5013;
    public static final int requestCode5016 = 5016;
    public static final int requestCode5017 = 5017;
    public static final int requestCode5018 = 5018;
    public static final int requestCode5019 = 5019;
    public static final int requestCode5020 = 5020;
    public static final int requestCode5021 = 5021;
    public static final int requestCode5022 = 5022;
    public static final int requestCode5023 = 5023;
    public static final int requestCode5024 = 5024;
    public static final int requestCode5025 = 5025;
    public static final int requestCode5026 = 5026;

    /**
     * The same literal appears again as the amChannel or am_channel query parameter in
     * homePagePath and in the member page URLs below. These are separate strings, so changing this
     * one leaves them as they are.
     */
    public static final String channelId = "50001";
    public static final String appId = "YOUR_APP_ID";
    // 顶部图片Url
    public static String topImageUrl = "";
    // 初始位置经度
    public static final double defaultLongitude = 119.99;
    // 初始位置纬度
    public static final double defaultLatitude = 30.28;
    public static final String bizType = "5";
    // 默认城市：杭州
    public static final String defaultCityName = "杭州";
    /**
     * sceneFlag, selectedFilter, pendingUrl and extraText are mutable statics that start as 0,
     * "all", null and null. Any class may reassign them, and the new value stays until the next
     * assignment.
     */
    public static int sceneFlag = 0;
    public static String selectedFilter = "all";
    public static String pendingUrl;
    public static String extraText;
    // 小程序Id
    public static final String miniProgramId = "YOUR_MINI_PROGRAM_ID";
    // 小程序首页路径
    public static final String homePagePath = "/pages/home/index?amChannel=50001";
    // 埋点 energytype 取值
    public static final String energyType = "159";
    // 首页最后一次选中的分类缓存
    public static final String homeLastCategoryCacheKey = "home_last_category_cache_key";
    // 首页Tab
    public static final String homeTab = "home";
    // 订单Tab
    public static final String orderTab = "order";
    // VipTab
    public static final String vipTab = "vip";
    // 我的Tab
    public static final String mineTab = "mine";
    // 已同意过的协议版本
    public static final String historyAgreedVersionsKey = "history_agreed_versions";
    // 历史寻油/地点
    public static final String historyInquireLocationKey = "history_inquire_location";
    public static final String productId = "4879454965524071453";
    // 加油平台
    public static final String oilAndroidPlatform = "oil_android";
    // 0值字符串
    public static final String zeroValue = "0";
    // 应用启动事件
    public static final String appLaunchEvent = "app_launch";
    /**
     * Starts false, and nothing in this class sets it.
     */
    public static boolean firstLaunchFlag = false;
    // 升级更新配置
    public static final String appUpgradeTimeIntervalCacheKey = "app_upgrade_time_interval_cache_key";
    // 短链
    public static final String shortLinkUrl = "https://link.example/6PkQR";
    // 短链
    public static final String secondShortLinkUrl = "https://link.example/qxtVLp";
    // 活动Id
    public static final int activityId = 50058697;
    // 数据SP
    public static final String historyDataListSpName = "historydatalistsp";
    // 政策协议
    public static final String policyAgreementUrl = "https://page.example/driver-activity-biz/baichuan-policy-agreement/index.html?s=op-json-8xRwmDiDy#/xpub";
    // 获取历史数据List key
    public static final String saveHistoryDataListKey = "savehistorydatalist";
    // 获取公共配置
    public static final String commonConfigKey = "app_common_config_android";
    /**
     * Starts false and is changed only by code outside this class.
     */
    public static boolean commonConfigLoaded = false;
    // epower入口类型
    public static final String epowerEntranceStyleKey = "epower_entrance_style";
    /**
     * Starts null. ResourceCallback hides both entrance images while this is null or empty,
     * because TextUtils.isEmpty treats the two alike. It must therefore hold a value before the
     * resource response arrives, or the entrance stays hidden.
     */
    public static String epowerEntranceStyleValue;
    // 融合H5域名白名单
    public static final String fusionHostWhiteListKey = "fusion_host_white_list";
    // 主题样式
    public static final String themeStyleKey = "theme_style";
    // 上次选中的SPU
    public static String lastSelectedSpu = "lastSelectedSpu";

    // oil_num_sp文件名
    public static String oilNumSpName = "oil_num_sp";

    // 首页降级版本
    public static final String homeDegradeVersionKey = "home_degrade_version";

    // 一号油品Id
    public static String oilProductIdFirst = "926992607308678420";
    // 二号油品Id
    public static String oilProductIdSecond = "926992607375787285";
    // 油品ProductIdset
    public static final Set<String> oilProductIdSet = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(oilProductIdFirst, oilProductIdSecond))
    );

    // 开通会员Url
    public static final String memberOpenPageUrl = getStaticBaseUrl() + "/cf-terminal/oil/thanos-fe-oil/pages/compensation-member-open/index.html?am_channel=50001&_thanos=1&forbidRouteMemberPage=1";
    /**
     * Pairs with memberOpenPageUrl: it uses the same path ending in index.js and keeps the channel
     * and forbidRouteMemberPage parameters, but drops one flag. Like the other final URLs built
     * with getStaticBaseUrl(), its host is fixed when OilConfig is first initialized, so a later
     * environment switch does not change it.
     */
    public static final String memberOpenScriptUrl = getStaticBaseUrl() + "/cf-terminal/oil/thanos-fe-oil/pages/compensation-member-open/index.js?am_channel=50001&forbidRouteMemberPage=1";
    // 加油APP会员中心
    public static final String oilMemberCenterUrl = getStaticBaseUrl() + "/cf-terminal/oil/oil-member/pages/compensation-member-center/index.html";

    // epower开通会员Url
    public static final String epowerMemberOpenPageUrl = getStaticBaseUrl() + "/cf-terminal/epower/epower-thanos-app/pages/compensation-member-open/index.html?am_channel=50001&_thanos=1&forbidRouteMemberPage=1";
    /**
     * Same pairing for the epower member-open page: the script URL repeats the page path with
     * index.js and drops one query flag.
     */
    public static final String epowerMemberOpenScriptUrl = getStaticBaseUrl() + "/cf-terminal/epower/epower-thanos-app/pages/compensation-member-open/index.js?am_channel=50001&forbidRouteMemberPage=1";
    // epower会员中心
    public static final String epowerMemberCenterPageUrl = getStaticBaseUrl() + "/cf-terminal/epower/epower-thanos-app/pages/compensation-member-center/index.html?am_channel=50001&_thanos=1";
    /**
     * Unlike the other script URLs, this one has no query string at all, while its page URL above
     * carries am_channel and one more flag.
     */
    public static final String epowerMemberCenterScriptUrl = getStaticBaseUrl() + "/cf-terminal/epower/epower-thanos-app/pages/compensation-member-center/index.js";

    // 扫码结果页
    public static String scanResultPageUrl = getStaticBaseUrl() + "/cf-terminal/oil/mfe-energy-app/pages/scan-result/index.html?_thanos=1&scanResult=";

    // 运营Banner数据
    public static List<TopImageBean> topImageBeans = new ArrayList<>();
    public static final String locationCacheListKey = "location_cache_list";
    public static final String locationBlackUrlListKey = "location_black_url_list";
    public static final String maxLocationRetryCountKey = "max_location_retry_count";
    public static final String httpDnsHostListKey = "http_dns_host_list_android";

    /**
     * These three key fields are not final, unlike the keys around them, so any class may reassign
     * them and later readers will look up the new name.
     */
    public static String searchMapToggleKey = "search_map_toogle_android";
    public static String openNewSearchEntryKey = "open_new_search_entry";
    public static String closeVersionsKey = "close_versions";

    public static final String appSchemeInterceptorInfoKey = "app_scheme_interceptor_info";
    public static final String whiteSchemeListKey = "white_scheme_list";
    public static final String interceptSchemeListKey = "intercept_scheme_list";
    public static final String otherSchemeAllowKey = "other_scheme_allow";

    /**
     * Maps the environment name from EnvManager to a static-content host in two steps: the name
     * picks an index, then the index picks the host. Matching is exact and case-sensitive, so only
     * "Test" and "Pre" select the first two hosts, and any other name, such as "test", falls
     * through to the default host. The name must be non-null, because a switch on a null String
     * throws NullPointerException.
     */
    public static String getStaticBaseUrl() {
        String env = EnvManager.getInstance().getEnvName();
        // -1 is the fallback index. The default branch below maps it, and any index other than 0
        // and 1, to the default host.
        int index = -1;
        switch (env) {
            case "Test":
                index = 0;
                break;
            case "Pre":
                index = 1;
                break;
            default:
                index = -1;
                break;
        }
        String result;
        // Example: "Pre" gives index 1, which returns the second host, while "Release" gives -1
        // and returns the default host.
        switch (index) {
            case 0:
                result = "https://static-daily.example";
                break;
            case 1:
                result = "https://static-pre.example";
                break;
            default:
                // This is the last branch, so it needs no break. result is assigned on every path,
                // which Java requires before the return.
                result = "https://static.example";
        }
        return result;
    }
}
