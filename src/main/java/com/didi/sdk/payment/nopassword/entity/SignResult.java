package com.didi.sdk.payment.nopassword.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of a withhold sign (or card bind) request: a page the user must pass first (newSginUrl, with its
 * params and return url) or how to poll for the result.
 */
public class SignResult extends RpcBase {
    @SerializedName("sign_url_new")
    public String newSginUrl;
    @SerializedName("sign_param")
    public String signParam;
    @SerializedName("back_url")
    public String backUrl;
    @SerializedName("polling_frequency")
    public int pollingFrequency;
    @SerializedName("polling_times")
    public int pollingTimes;
    /** The channel the sign was asked for (kept by the caller, not sent by the wallet). */
    public transient int channel;
}
