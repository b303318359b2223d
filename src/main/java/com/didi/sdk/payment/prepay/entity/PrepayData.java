package com.didi.sdk.payment.prepay.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Answer of a recharge (prepay) order: the order, how often to poll for its status and what the channel's app is
 * started with. The page sets the channel.
 */
public class PrepayData extends RpcBase {

    @SerializedName("order_id")
    public String orderId;

    public int channel;

    @SerializedName("polling_times")
    public int pollingTimes;

    @SerializedName("polling_frequency")
    public int pollingFrequency;

    /** What the channel's app is started with: WeChat's pay request fields, or Alipay's pay_string. */
    public HashMap<String, Object> params;
}
