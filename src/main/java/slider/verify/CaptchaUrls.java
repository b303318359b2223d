/*
 * Fixed web endpoints; captchaUrl is the access base URL with /captcha appended.
 */
package slider.verify;

public class CaptchaUrls {
    public static final String accessBaseUrl = "https://access-web.example";
    public static final String captchaUrl = accessBaseUrl + "/captcha";
    public static final String securityBaseUrl = "https://security.example/";
}
