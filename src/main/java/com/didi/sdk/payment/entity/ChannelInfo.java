package com.didi.sdk.payment.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pay channels offered for an order.
 */
public class ChannelInfo implements Serializable {
    public ArrayList<ExtChannelInfo> extChannelInfoList;
}
