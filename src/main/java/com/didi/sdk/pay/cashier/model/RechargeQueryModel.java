package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/** A recharge order's state (external/card/recharge/result/query): 0 or 3 pending, 1 paid, 2 failed. */
public class RechargeQueryModel extends PayBaseResponse {
    public int status;
}
