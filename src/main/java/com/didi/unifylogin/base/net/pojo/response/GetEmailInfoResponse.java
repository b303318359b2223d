package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * The passport's answer to the request of the same name: the account's email, whether it is activated (1) and when
 * (seconds).
 */
public class GetEmailInfoResponse extends BaseResponse {
    public String email;
    @SerializedName("email_status")
    public int emailStatus;
    @SerializedName("activation_time")
    public long activationTime;
}
