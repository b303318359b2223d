package com.didi.unifylogin.view;

/**
 * The captcha step of the password login (STATE_CAPTCHA): whether the last captcha was answered right. The page
 * itself is not in the build; the login flow has no page for that state yet.
 */
public class CaptchaFragment {

    public static boolean captchaPassed;
}
