package com.didi.pay.orderinfo;

import com.google.gson.annotations.SerializedName;

/** The pay server's basic information on an order: its pay status, whether to fall back, and what blocks it. */
public class BasicPayInfo {
    @SerializedName("pay_status")
    public int payStatus;
    @SerializedName("downgrade")
    public int downgrade;
    @SerializedName("block_type")
    public int blockType;
}
