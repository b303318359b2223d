package com.didi.payment.creditcard.china.model.bean;

import com.google.gson.annotations.SerializedName;

/** A card bind's state: 0 pending, 1 bound, 2 failed. */
public class PollResult extends BaseResponse {
    @SerializedName("status")
    public int status;
}
