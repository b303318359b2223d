package com.didi.payment.wallet.china.signlist.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the withhold channel list for family (authorised) payment.
 */
public class FamilySignStatus extends BaseResponse {
    @SerializedName("data")
    public List<SignInfo> channels;
}
