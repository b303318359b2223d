package com.didi.payment.creditcard.china.model.bean;

import com.google.gson.annotations.SerializedName;

/** The answer to a card bind: how often and how many times to ask for its result, and the pay token if any. */
public class SignResult extends BaseResponse {
    @SerializedName("polling_times")
    public int pollingTimes;
    @SerializedName("polling_frequency")
    public int pollingFrequency;
    @SerializedName("pay_token")
    public String payToken;
}
