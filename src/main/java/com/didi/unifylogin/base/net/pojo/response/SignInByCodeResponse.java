package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the login request of the same name: on success it carries the ticket and user.
 */
public class SignInByCodeResponse extends BaseLoginSuccessResponse {
    public Object verifyEmailTexts;
}
