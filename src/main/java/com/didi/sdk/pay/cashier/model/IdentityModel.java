package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/** Whether the channel account the user came back with is verified (passenger/pay/channel/identity/verify): 1 yes, 0 no. */
public class IdentityModel extends PayBaseResponse {
    public int idnetityExist;
}
