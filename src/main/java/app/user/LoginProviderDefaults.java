/*
 * Fallback values for LoginProvider. Each method ignores its argument and returns an empty string,
 * false or null, and defaultTokenUpdate does nothing. LoginProvider's default getCountryCode and
 * getSecret delegate here, and a provider's own overrides take precedence.
 */
package app.user;

import login.api.LoginPageDelegate;

/**
 * LoginProvider 默认实现
 */
public final class LoginProviderDefaults {

    public static String defaultCityId(LoginProvider loginProvider) {
        return "";
    }

    public static String defaultCountryCode(LoginProvider loginProvider) {
        return "";
    }

    public static String defaultChannel(LoginProvider loginProvider) {
        return "";
    }

    public static String defaultLanguage(LoginProvider loginProvider) {
        return "";
    }

    public static boolean defaultForeignUser(LoginProvider loginProvider) {
        return false;
    }

    /**
     * A null login or logout callback is harmless, because LoginManager checks for null before
     * calling either.
     */
    public static LoginResultCallback defaultLoginCallback(LoginProvider loginProvider) {
        return null;
    }

    public static String defaultAppKey(LoginProvider loginProvider) {
        return "";
    }

    public static LogoutCallback defaultLogoutCallback(LoginProvider loginProvider) {
        return null;
    }

    public static LoginPageDelegate defaultAccountInfo(LoginProvider loginProvider) {
        return null;
    }

    /**
     * When a provider does not override getSecret, LoginInitializer passes this empty secret to
     * the router's user params.
     */
    public static String defaultSecret(LoginProvider loginProvider) {
        return "";
    }

    public static String defaultPhoneNumber(LoginProvider loginProvider) {
        return "";
    }

    public static String defaultAvatarUrl(LoginProvider loginProvider) {
        return "";
    }

    public static void defaultTokenUpdate(LoginProvider loginProvider, String token) {
    }
}
