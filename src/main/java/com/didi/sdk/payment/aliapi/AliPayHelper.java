/*
 * Implements IPayHelper for Alipay. pay2 reads the pay_string entry from the params map, hands it
 * to the Alipay SDK's PayTask on a new thread, and then marks the result as handled. isSupported
 * always returns true, and isAlipayInstalled checks installation separately.
 */
package com.didi.sdk.payment.aliapi;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.didi.sdk.payment.IPayHelper;
import com.didi.sdk.payment.UnsupportException;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;

/**
 * ALI Pay Helper
 */
@Deprecated
public class AliPayHelper implements IPayHelper {

    /**
     * Set to true by the payment thread once PayTask.pay returns; callers reset it through
     * setHasResult.
     */
    public boolean mHasResult = false;

    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    @Override
    public boolean hasResult() {
        return mHasResult;
    }

    @Override
    public boolean isSupported(Activity activity, String payType) throws UnsupportException {
        return true;
    }

    @Override
    public void pay2(final Activity activity, final HashMap<String, Object> params) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay is a blocking call, so it runs on its own thread; String.valueOf
                // turns a missing pay_string into the text "null".
                alipay.pay(String.valueOf(params.get("pay_string")), true);
                setHasResult(true);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void setHasResult(boolean hasResult) {
        this.mHasResult = hasResult;
    }

    public boolean isAlipayInstalled(Context context) {
        // A null context reports not installed instead of reaching SystemUtil.
        if (context == null) {
            return false;
        }
        return SystemUtil.isAppInstalled(context, ALIPAY_PACKAGE);
    }

}
