package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the carrier number-authentication SDK (one-key login, a sign-in service). It reaches no carrier:
 * the environment check says the service is not available, and a number or token request fails with the SDK's
 * "not available" code, so the app falls back to phone-and-code login.
 */
public final class PhoneNumberAuthHelper {

    /** The SDK's code for a device or network where one-key login can't run. */
    public static final String CODE_ENV_UNAVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private String authSdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginMaskPhone(int timeout, OnLoginPhoneListener listener) {
        listener.onGetFailed(unavailable());
    }

    public void getLoginToken(int timeout, TokenResultListener listener) {
        listener.onTokenFailed(unavailable());
    }

    private String unavailable() {
        return "{\"code\":\"" + CODE_ENV_UNAVAILABLE + "\",\"msg\":\"one-key login is not available"
                + (authSdkInfo == null ? " (no sdk key)" : "") + "\"}";
    }

    /** The SDK's log reporter. */
    public static final class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }
}
