package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * One line of what an order was paid with: the channel and the amount in cents.
 */
public class PayDetailInfo implements Serializable {
    public int channelId;
    public String name;
    public long amount;
}
