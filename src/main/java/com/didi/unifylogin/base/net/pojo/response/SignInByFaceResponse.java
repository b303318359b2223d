package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the login request of the same name: on success it carries the ticket and user.
 */
public class SignInByFaceResponse extends BaseLoginSuccessResponse {

    /** Errno 41030: the face check to pass first, its session and token. */
    @com.google.gson.annotations.SerializedName("session_id")
    public String sessionId;
    @com.google.gson.annotations.SerializedName("access_token")
    public String accessToken;
}
