package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

/** Stand-in (carrier number-authentication SDK): hears a masked-number request. */
public interface OnLoginPhoneListener {

    void onGetLoginPhone(LoginPhoneInfo info);

    void onGetFailed(String msg);
}
