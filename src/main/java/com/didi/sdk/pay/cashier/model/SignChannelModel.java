package com.didi.sdk.pay.cashier.model;

/** The withhold (password-free) channels a product line can sign (passenger/pay/withhold/channel/list). */
public class SignChannelModel extends ChannelModel {
}
