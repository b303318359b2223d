package com.mobile.auth.gatewayauth;

/** Stand-in (carrier number-authentication SDK): hears a login-token request; both answers are TokenRet JSON. */
public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
