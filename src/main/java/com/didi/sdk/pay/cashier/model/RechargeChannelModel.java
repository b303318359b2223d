package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

import java.util.List;

/** The channels a card can be recharged through (passenger/recharge/channel/list). */
public class RechargeChannelModel extends PayBaseResponse {
    public List<Channel> channels;

    public static class Channel {
        public int channelId;
        public String channelName;
        public boolean selectStatus;
    }
}
