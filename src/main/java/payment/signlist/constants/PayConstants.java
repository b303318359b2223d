/*
 * Groups constants for the sign-list payment code: result keys, error codes compared against
 * server errNo values, and page URLs.
 */
package payment.signlist.constants;

/**
 * 支付相关常量
 */
public class PayConstants {

    /**
     * 结果相关 Key
     */
    public static class ResultKeys {
        public static final String RESULT_CODE_KEY = "code";
        public static final int STATUS_ONE = 1;
        public static final int STATUS_TWO = 2;
    }

    /**
     * 错误码
     */
    public static class ErrorCodes {
        /**
         * Compared with errNo from the sign-status and default-channel responses; 0 means success.
         */
        public static final int CODE_SUCCESS       = 0;
        public static final int CODE_SPECIAL_ERROR = 101;
        /**
         * The presenter uses this as the code when a response is null or the request fails.
         */
        public static final int CODE_NETWORK_ERROR = 999999;
        public static final int CODE_SIGN_ERROR_A  = 10006;
        public static final int CODE_SIGN_ERROR_B  = 10608;
    }

    /**
     * 各种 URL 链接
     */
    public static class PayUrls {
        public static final String COUPON_RULES_URL = "https://pay.example/h5views/coupon_rules.html?type=payment&showclosebar=true";
        public static final String CARD_MANAGE_URL  = "https://checkout.example/checkstand/index.html#/cardManage/list";
        public static final String PAY_SETTING_URL  = "https://checkout.example/checkstand/index.html#/paySetting?source=mainapp";
        public static final String AGREEMENT_RETAIN_URL = "https://checkout.example/checkstand/index.html#/agreementPay/retain?resource=noCheck";
    }
}
