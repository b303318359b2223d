package com.didi.didipay.pay;

import android.content.Context;

import app.core2.AppContextHolder;
import base.common.util.CommonParams;

/**
 * The in-house wallet's view of the host app: its context and the signed-in user's token.
 */
public final class DidipayAPI {

    private DidipayAPI() {
    }

    public static Context getApplicationContext() {
        return AppContextHolder.getApplication();
    }

    public static String getToken() {
        Context context = getApplicationContext();
        return context == null ? "" : CommonParams.getParam(context, "token");
    }
}
