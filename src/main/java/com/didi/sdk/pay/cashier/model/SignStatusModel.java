package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/** The withhold sign state (passenger/pay/withhold/sign/info). */
public class SignStatusModel extends PayBaseResponse {
}
