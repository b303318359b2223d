package com.didi.sdk.payment.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.entity.PayResultInfo;

/**
 * The pay server's answer with the pay status of an order.
 */
public class RpcPayResult extends RpcBase {
    public PayResultInfo data;
}
