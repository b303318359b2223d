package com.didi.sdk.payment.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.entity.PayCalculateInfo;

/**
 * The pay server's answer with a price trial.
 */
public class RpcPay extends RpcBase {
    public PayCalculateInfo data;
}
