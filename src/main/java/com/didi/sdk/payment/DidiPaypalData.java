package com.didi.sdk.payment;

import java.io.Serializable;

/**
 * PayPal 支付相关数据类
 */
@Deprecated
public class DidiPaypalData implements Serializable {

    /**
     * 支付参数
     */
    public static final String PARAM_KEY = "paypal_param";

    /**
     * 支付结果
     */
    public static final String RESULT_KEY = "paypal_result";

    /**
     * 支付参数
     * */
    public static class Param implements Serializable {
    }

    /**
     * 支付结果
     */
    public static class Result implements Serializable {
        /**
         * These codes differ from WelneToData.Result, with success 1 and failure 2, and an unset
         * Result reads as failure.
         */
        public static final int CODE_SUCCESS = 1;
        public static final int CODE_FAILURE = 2;

        // 支付结果码
        public int code = CODE_FAILURE;

        // 支付消息
        public String message;
    }


}
