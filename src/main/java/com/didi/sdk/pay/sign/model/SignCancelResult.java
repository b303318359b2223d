/*
 * Gson fills this from the cancel answer: errno and errmsg from the base, plus hint_msg.
 */
package com.didi.sdk.pay.sign.model;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the wallet's withholdCancel.
 */
public class SignCancelResult extends PayBaseResponse {

    @SerializedName("hint_msg")
    public String hingMsg;
}
