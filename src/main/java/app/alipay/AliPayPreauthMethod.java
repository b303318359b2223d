/*
 * Runs an Alipay preauthorization string, taken from "preauth_string", through AlipayBridge.payV2
 * on a new thread. The returned "resultStatus" is mapped to a result code. Success goes through
 * MainThreadUtil.post, while cancel, processing and failure call the callback directly on the
 * worker thread.
 */
package app.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.universal.pay.sdk.util.LogUtil;

import app.pay.bridge.AlipayBridge;
import app.pay.sign.MainThreadUtil;

import base.common.util.Logger;
import pay.base.util.ParamMap;

import java.util.Map;

public class AliPayPreauthMethod extends PayMethod2 {
    public static final String LOG_TAG = "AliPayHZGPayMethod";

    public final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public final String ACTION_EXTERNAL_INTENT = "com.garmetro.action.EXTERNAL_INTENT";

    public final String RESULT_SUCCESS = "9000";
    public final String RESULT_CANCELLED = "6001";
    public final String RESULT_PROCESSING = "8000";
    public final String RESULT_PROCESSING_OTHER = "6004";

    /**
     * Set by doPay before the worker thread starts, and read by payWithString.
     */
    public ResultCallback callback;

    public AliPayPreauthMethod(int channel, Context context) {
        super(channel, context);
    }

    private void payWithString(String payString) {
        try {
            // payV2 returns a map with the keys "result" and "resultStatus"; only the status
            // decides the outcome.
            Map<String, String> resultMap  = AlipayBridge.payV2((Activity) context, payString, true);
            String resultInfo = resultMap.get("result");
            String resultStatus = resultMap.get("resultStatus");
            LogUtil.fi("AliPayMethod", "pay result: resultInfo:" + resultInfo + " resultStatus:" + resultStatus);
            // RESULT_SUCCESS gives 0, RESULT_CANCELLED gives 2, either processing code gives -1,
            // and anything else, including a missing status, gives 1.
            if (TextUtils.equals(resultStatus, RESULT_SUCCESS)) {
                deliverCallback(0);
            } else if (TextUtils.equals(resultStatus, RESULT_CANCELLED)) {
                if (callback != null) {
                    callback.onResult(2, null, null);
                }
            } else if (TextUtils.equals(resultStatus, RESULT_PROCESSING) || TextUtils.equals(resultStatus, RESULT_PROCESSING_OTHER)) {
                if (callback != null) {
                    callback.onResult(-1, null, null);
                }
            } else {
                if (callback != null) {
                    callback.onResult(1, null, null);
                }
            }
        } catch (Exception e) {
            // A failed cast of context to Activity, or any SDK exception, reports 1.
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(1, null, null);
            }
        }
    }

    private void deliverCallback(final int result) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result, null, null);
                }
            });
        }
    }

    @Override
    public void doPay(Map<String, Object> data, ResultCallback callback) {
        // Null data is rejected with 1 before any thread starts.
        if (data == null) {
            Logger.warn("HummerPay", LOG_TAG, "AliPayHZGPayMethod" + " failed: invalid parameter");
            callback.onResult(1, null, null);
            return;
        }

        final ParamMap paramMap = new ParamMap(data);
        if (paramMap.has("preauth_string")) {
            this.callback = callback;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    payWithString(paramMap.getString("preauth_string", ""));
                }
            };
            new Thread(runnable).start();
        } else {
            Logger.warn("HummerPay", LOG_TAG, "AliPayHZGPayMethod" + " failed: AliPayHZGPayMethod not support");
            callback.onResult(1, null, null);

        }
    }
}
