/*
 * Deep-link addresses that open the payment method, coupon list and insurance list pages, plus the
 * key under which payment parameters are passed.
 */
package app.constant;

public class SchemeUrls {

    public static final String PAYMENT_METHOD_URL = "OneTravel://one/payment_method"; // 支付方式
    public static final String COUPON_LIST_URL = "OneTravel://one/coupons_List"; // 优惠券列表
    public static final String INSURANCE_LIST_URL = "OneTravel://one/insurance_list"; // 保险列表

    public static final String PAY_PARAM_KEY = "payParam";
}
