package com.didi.didipay.pay;

import android.app.Activity;

import com.didi.didipay.pay.model.pay.DDPSDKCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens an in-house wallet page by its scene (card change, card binding...) with the page parameters. Those wallet pages
 * are not in this app, so the page answers at once that it failed.
 */
public final class DidipayPageSDK {

    private DidipayPageSDK() {
    }

    public interface CompletionCallBack {
        void onComplete(DDPSDKCode resultCode, String message, Map otherInfo);
    }

    public static void openPageWithParams(Activity activity, Map<String, Object> pageParams, CompletionCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(DDPSDKCode.DDPSDKCodeFail, "wallet page " + pageParams.get("scene") + " unavailable",
                    new HashMap<>());
        }
    }
}
