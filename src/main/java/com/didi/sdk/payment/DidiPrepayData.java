/*
 * Defines the normal and combo prepay type constants, plus the Serializable Param passed under
 * PARAM_KEY that carries the prepay request fields.
 */
package com.didi.sdk.payment;

import java.io.Serializable;

/**
 * 预订单支付相关数据类
 */
@Deprecated
public class DidiPrepayData {

    /* 普通支付 */
    public static final int TYPE_NORMAL = 0;
    /* 组合支付 */
    public static final int TYPE_COMBO = 1;

    /**
     * 预支付参数
     */
    public static final String PARAM_KEY = "prepay_param";

    /**
     * 预支付参数
     */
    public static class Param implements Serializable {
        public String token;
        public float sum;
        public String comboType;
        public int cardType;
        public String tag;
        public int businessId;
    }

}
