package com.didi.sdk.payment.nopassword.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

/**
 * The sign (or card bind) state while it is polled: status 0 not yet, 1 done, 2 failed, 4 done earlier.
 */
public class SignStatus extends RpcBase {
    @SerializedName("sign_status")
    public int status;
    @SerializedName("hint_msg")
    public String hintMsg;
}
