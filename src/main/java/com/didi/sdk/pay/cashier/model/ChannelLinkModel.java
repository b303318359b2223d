package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/** The channel's bind page (passenger/pay/channel/bind), opened in the channel's app. */
public class ChannelLinkModel extends PayBaseResponse {
    public String bindUrl;
}
