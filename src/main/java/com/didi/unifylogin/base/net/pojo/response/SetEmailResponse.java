package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name: the account's email once it is set.
 */
public class SetEmailResponse extends BaseResponse {
    public String email;
    /** The promotion the page shows when the email is taken (41029). */
    public PromoConfig promoConfig;

    public static class PromoConfig {
    }
}
