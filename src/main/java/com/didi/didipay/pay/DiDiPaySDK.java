package com.didi.didipay.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;

import java.util.HashMap;

/**
 * Entry of the in-house wallet pages: the pay-password check opens the wallet's password page, which answers through
 * {@link #complete}; where that page is not in the app, the check fails at once.
 */
public final class DiDiPaySDK {

    static final String VERIFY_PWD_PAGE = "com.didi.didipay.pay.activity.WelnetoVerifyPwdActivity";
    static final String EXTRA_PAGE_PARAMS = "extraPageParams";

    private static DiDiPayCompleteCallBack pending;

    private DiDiPaySDK() {
    }

    public static void verifyPassword(Context context, DDPSDKVerifyPwdPageParams params, DiDiPayCompleteCallBack callBack) {
        Intent intent = new Intent().setClassName(context, VERIFY_PWD_PAGE).putExtra(EXTRA_PAGE_PARAMS, params);
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, VERIFY_PWD_PAGE), 0);
        } catch (PackageManager.NameNotFoundException absent) {
            callBack.onComplete(DDPSDKCode.DDPSDKCodeFail, "pay password page unavailable", new HashMap<>());
            return;
        }
        pending = callBack;
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a wallet web page by its url with the user's token; the page answers through {@link #complete} when it
     * ends (leaving it is a cancel).
     */
    public static void openPageByUrl(Context context, String url, String token, java.util.Map<String, String> extra,
                                     DiDiPayCompleteCallBack callBack) {
        com.didi.didipay.pay.model.pay.DidipayWebParams params = new com.didi.didipay.pay.model.pay.DidipayWebParams();
        params.url = url;
        params.ticket = token;
        Intent intent = new Intent(context, com.didi.didipay.web.WelnetoWebActivity.class)
                .putExtra(com.didi.didipay.web.WelnetoWebActivity.EXTRA_MODEL, params);
        pending = callBack;
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Called by the password page when it ends. */
    public static void complete(DDPSDKCode code, String message, java.util.Map data) {
        DiDiPayCompleteCallBack callBack = pending;
        pending = null;
        if (callBack != null) {
            callBack.onComplete(code, message, data);
        }
    }
}
