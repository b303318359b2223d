package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class GetCaptchaResponse extends BaseResponse {
    /** The picture, a Base64 PNG. */
    public String captcha;
    /** The passport's security session for the number, sent with the next requests. */
    public String secSessionId;
}
