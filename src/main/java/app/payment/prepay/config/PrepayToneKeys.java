/*
 * Holds constant string keys: one for the order-center prepay switch and three grouped as tracking
 * keys. Nothing in this file reads them.
 */
package app.payment.prepay.config;

@Deprecated
public class PrepayToneKeys {
    // 订单中心-预付款开关
    public static final String orderPrepaySwitch = "tone_p_x_ord_prepay_sw";

    //========================== 埋点 Key =========================================

    public static final String payCheck = "tone_p_x_prepay_pay_ck";
    public static final String wxCheck = "tone_p_x_prepay_wx_ck";
    public static final String aliCheck = "tone_p_x_prepay_ali_ck";
}
