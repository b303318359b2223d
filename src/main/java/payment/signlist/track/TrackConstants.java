/*
 * Holds the parameter keys and event id strings passed to the tracking SDK; OmegaTracker reads the
 * two param keys and the per-channel sign-failure ids.
 */
package payment.signlist.track;

public class TrackConstants {

    /**
     * 埋点参数 key
     */
    public static class TrackParamKeys {
        /**
         * Keys under which trackEventWithParams stores the common uid and city_id values; the city
         * key has the same name as the common-params field it copies.
         */
        public static final String PASSENGER_ID_KEY = "passenger_id";
        public static final String CITY_ID_KEY      = "city_id";
    }

    /**
     * 埋点事件 ID
     */
    public static class TrackEventIds {
        /**
         * Event ids for credit-card and password-free setup; as the constant names pair them,
         * click events end in _ck and show events in _sw.
         */
        public static final String CREDIT_CARD_OPEN_CLICK = "pas_creditcard_open_ck";
        public static final String PASSFREE_FORECARD_SET_SUCCESS_SHOW = "fin_wallet_payment_set_pasfree_forecard_suc_sw";
        public static final String PASSFREE_FORECARD_SET_CLICK = "fin_wallet_payment_set_pasfree_forecard_ck";
        public static final String CREDIT_CARD_SUCCESS_CLICK = "pas_creditcard_suc_ck";
        public static final String CREDIT_CARD_UNBIND_CONFIRM_CLICK = "pas_creditcard_unbindconfirm_ck";


        // 免密签约失败
        public static final String PASSFREE_WECHAT_BIND_ERROR = "tong_p_x_password_free_wechat_bind_error";
        /**
         * Each of these five ids is selected in trackBindError by a single channel id; changing a
         * value changes the event name that is sent.
         */
        public static final String PASSFREE_QQ_BIND_ERROR = "tong_p_x_password_free_qq_bind_error";
        public static final String PASSFREE_ALIPAY_BIND_ERROR = "tong_p_x_password_free_alipay_bind_error";
        public static final String PASSFREE_NETBANK_BIND_ERROR = "tong_p_x_password_free_netbank_bind_error";
        public static final String PASSFREE_19PAY_BIND_ERROR = "tong_p_x_19pay__bind_error";

        /**
         * Click events for the payment guide and its popup, using the same _ck suffix as the other
         * click ids.
         */
        public static final String PAYMENT_GUIDE_CLICK = "tone_p_x_wallet_payment_payment_guide_ck";
        public static final String PAYMENT_INSURED_CLICK = "tone_p_x_wallet_payment_payment_insured_ck";
        public static final String PAYMENT_POP_NOT_CLICK = "tone_p_x_wallet_payment_payment_pop_not_ck";
        public static final String PAYMENT_POP_GUIDE_CLICK = "tone_p_x_wallet_payment_payment_pop_guide_ck";

        /**
         * Show and click ids are paired per feature, the _sw value for display and the _ck value
         * for a tap.
         */
        public static final String DISCOUNT_REFUND_SHOW = "tone_p_x_wallet_payment_tehuifanli_sw";
        public static final String TRAVEL_CARD_SHOW = "tone_p_x_wallet_payment_travelcard_sw";
        public static final String DISCOUNT_REFUND_CLICK = "tone_p_x_wallet_payment_tehuifanli_ck";
        public static final String TRAVEL_CARD_CLICK = "tone_p_x_wallet_payment_travelcard_ck";

        // 展示旧版入口
        public static final String OLD_VERSION_BIOPEN_SHOW = "fin_wallet_oldversion_biopen_sw";
        /**
         * Show events for the old-version entry points, at module and module-detail level.
         */
        public static final String OLD_VERSION_MODULE_SHOW = "fin_wallet_oldversion_module_sw";
        public static final String OLD_VERSION_MODULE_DETAIL_SHOW = "fin_wallet_oldversion_module_detail_sw";
    }
}
