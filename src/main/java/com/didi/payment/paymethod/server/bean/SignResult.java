package com.didi.payment.paymethod.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a sign request: the channel's sign page, and how often and how many times to ask for the result.
 */
public class SignResult extends BaseSignResponse {
    @SerializedName("sign_url_new")
    public String signUrl;
    @SerializedName("sign_param")
    public String signParam;
    @SerializedName("cancel_url")
    public String cancelUrl;
    @SerializedName("back_url")
    public String backUrl;
    @SerializedName("polling_times")
    public int pollingTimes;
    @SerializedName("polling_frequency")
    public int pollingFrequency;
}
