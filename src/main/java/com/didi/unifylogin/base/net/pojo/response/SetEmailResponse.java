package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name: the account's email once it is set.
 */
public class SetEmailResponse extends BaseResponse {
    public String email;
}
