package com.didi.sdk.pay.cashier.model;

import com.didi.sdk.pay.base.PayBaseResponse;

import java.util.List;

/**
 * The wallet's pay channels for a product line (passenger/pay/channel/list): the channel ids, the one to preselect
 * and the dialog's texts.
 */
public class ChannelModel extends PayBaseResponse {
    public List<Integer> channels;
    public int defaultChannel;
    public String layerTitle;
    public String layerMsg;
    public String btnMsg;
}
