package com.didi.sdk.payment.prepay.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a recharge (prepay) order: the order and how often to poll for its status. The page sets the channel.
 */
public class PrepayData extends RpcBase {

    @SerializedName("order_id")
    public String orderId;

    public int channel;

    @SerializedName("polling_times")
    public int pollingTimes;

    @SerializedName("polling_frequency")
    public int pollingFrequency;
}
