package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the login request of the same name: on success it carries the ticket and user.
 */
public class RequestTokenResponse extends BaseLoginSuccessResponse {

    @com.google.gson.annotations.SerializedName("request_token")
    public String requestToken;
}
