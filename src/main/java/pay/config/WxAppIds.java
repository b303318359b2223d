/*
 * WeChat app ids for each project; the presenter registers the matching id before launching the
 * mini program and falls back to the default.
 */
package pay.config;

/**
 * 不同渠道对应的微信appid
 */
public class WxAppIds {

    public static final String defaultAppId = "YOUR_WECHAT_APP_ID_DEFAULT";

    public static final String sodaAppId = "YOUR_WECHAT_APP_ID_SODA";

    public static final String blordAppId = "YOUR_WECHAT_APP_ID_BLORD";

    public static final String dienterpriseAppId = "YOUR_WECHAT_APP_ID_DIENTERPRISE";

    public static final String loveoldAppId = "YOUR_WECHAT_APP_ID_LOVEOLD";

}
