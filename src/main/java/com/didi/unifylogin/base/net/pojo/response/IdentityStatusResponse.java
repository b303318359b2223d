package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class IdentityStatusResponse extends BaseResponse {
    /** 0: the account's real name is certified. */
    public int status;
}
