/*
 * String constants shared by the payment code: an alias for each payment channel, a channel code
 * and an error message prefix.
 */
package app.pay.core;

/**
 * 支付相关常量统一定义
 */
public class PayConstants {
    public static final String PAY_ALIAS = "ALIAS_WELNETO";
    /**
     * Each DDPSDK alias extends the PAY_ALIAS text with a suffix for one parameter type.
     */
    public static final String DDPSDK_BIND_CARD_ALIAS = "ALIAS_WELNETO_DDPSDKBindCardParams";
    public static final String DDPSDK_FACE_ALIAS = "ALIAS_WELNETO_DDPSDKFaceParams";
    public static final String DDPSDK_PAGE_ALIAS = "ALIAS_WELNETO_DDPSDKPageParams";
    public static final String DDPSDK_PAY_ALIAS = "ALIAS_WELNETO_DDPSDKPayParams";
    public static final String DDPSDK_VERIFY_PWD_ALIAS = "ALIAS_WELNETO_DDPSDKVerifyPwdPageParams";
    public static final String HEBE_ALIAS = "ALIAS_HEBEPAY";
    public static final String WXPAY_ALIAS = "ALIAS_WXPAY";
    public static final String QQPAY_ALIAS = "ALIAS_QQPAY";
    public static final String ALIPAY_ALIAS = "ALIAS_ALIPAY";
    public static final String DCEPPAY_ALIAS = "ALIAS_DCEPPAY";
    public static final String YUNSHANFU_ALIAS = "ALIAS_YUNSHANFU";

    public static final String PAY_CHANNEL_CODE = "1190";

    /**
     * Ends in a colon and a space, so an error detail can be appended directly.
     */
    public static final String PARSE_PARAM_ERROR_MSG = "解析参数报错: ";
}
