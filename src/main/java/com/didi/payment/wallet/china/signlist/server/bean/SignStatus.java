package com.didi.payment.wallet.china.signlist.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the withhold sign info query: the channels with their sign state, the auto-pay switches, the
 * insurance entry and a notice.
 */
public class SignStatus extends BaseResponse {
    @SerializedName("sign_list")
    public ArrayList<SignInfo> signInfoArrayList;
    @SerializedName("auto_pay_list")
    public List<AutoPayInfo> autoPayInfoList;
    public Insurance insurance;
    @SerializedName("prompt_info")
    public PromptInfo promptInfo;
}
