package com.didi.sdk.pay.sign.model;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the wallet's withholdSign: the channel's sign page and how often to poll for the outcome.
 */
public class SignResult extends PayBaseResponse {

    @SerializedName("sign_url")
    public String signUrl;

    @SerializedName("sign_url_new")
    public String newSginUrl;

    @SerializedName("sign_param")
    public String signParam;

    @SerializedName("back_url")
    public String backUrl;

    @SerializedName("cancel_url")
    public String cancelUrl;

    @SerializedName("download_url")
    public String downLoadUrl;

    @SerializedName("polling_times")
    public int pollingTimes;

    @SerializedName("polling_frequency")
    public int pollingFrequency;
}
