package com.didi.sdk.payment.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.entity.PaymentInfo;

/**
 * The pay server's answer with the payment page (order, balance, coupon, channels, amount to pay).
 */
public class RpcPayment extends RpcBase {
    public PaymentInfo data;
}
