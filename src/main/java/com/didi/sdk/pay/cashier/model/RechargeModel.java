package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/** A recharge order (external/card/recharge) and how often, how many times to poll its result. */
public class RechargeModel extends PayBaseResponse {
    public String orderId;
    public int pollingCount;
    /** Seconds between polls. */
    public int pollingFrequency;
    public RechargeInfo rechargeInfo;
}
