package com.didi.sdk.pay.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of the pay back-end's answers: errno 0 is success.
 */
public class PayBaseResponse implements Serializable {
    @SerializedName("errno")
    public int errNo;
    @SerializedName("errmsg")
    public String errMsg;
}
