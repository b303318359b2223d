/*
 * Holds fixed WeChat values: two app ids, the WeChat package name and two version strings.
 */
package app.pay.wxpay;

/**
 * 
 * <p>微信支付常量类</p>
 *
 */
public class WxPayConstants {

    public static final String APP_ID_PRIMARY = "YOUR_WX_APP_ID_PRIMARY";
    public static final String APP_ID_SECONDARY = "YOUR_WX_APP_ID_SECONDARY";

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String MIN_VERSION = "5.0";
    public static final String TARGET_VERSION = "6.2";
}
