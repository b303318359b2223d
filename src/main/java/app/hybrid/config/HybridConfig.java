/*
 * Holds shared string constants for the hybrid web layer: the built-in domain whitelist for
 * location permission, the config-center key that can replace it, and keys and route paths passed
 * between components.
 */
package app.hybrid.config;

/**
 * 用于Hybrid相关配置
 *
 */
public class HybridConfig {

    /**
     * Comma-separated host list used when the config center gives no whitelist for the switch key.
     * Entries are trimmed and lowercased when matched, and each entry also covers its subdomains,
     * so repeated entries change nothing.
     */
    public static final String WHITELIST_DOMAINS = "rideshare.example, rideshare.example, energy.rideshare.example, page.taxicall.example, page.rideshare.example," +
        " page.daily.taxicall.example, page-daily.taxicall.example, rideshare.example, cabapp.example, shortlink.example," +
        " liftservice.example, travelgroup.example, cloudservice.example, mobilitygroup.example, openapi.example, carservice.example," +
        " commerce.example, staticfiles.example, taxiservice.example, wireless.example, cloudhost.example, taxicall.example, taxigroup.example," +
        " foundation.example, bikeshare.example, researchlab.example, partnerride.example, wallet.example, shuttlebus.example," +
        " insurance.example, map.qq.com, gtimg.com, m.usedcars.example, warehouse.example, ugc.carservice.example," +
        " manhattan.webapp.rideshare.example, metaverse.example, page.carhailing.example, static.carhailing.example";
    //自动授权开关 key 值
    public static final String LOCATION_PERMISSION_SWITCH_KEY = "xjcf_web_location_permission_control";
    /**
     * 传递hybridInfo的参数Key
     */
    public static final String HYBRID_MODEL_KEY = "hybridModel";
    public static final String IS_VIDEO_PAGE_KEY = "isVideoPage";
    public static final String HYBRID_PROVIDER_PATH = "/fusion/hybridProvider";
    public static final String HYBRID_ACTIVITY_PATH = "/hybrid/hybridActivity";


}
