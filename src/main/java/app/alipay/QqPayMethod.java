/*
 * Builds a JSON request from the params and hands it to QqPayBridge, after registering the app id
 * with a PayProvider and checking support. The result comes back through the listener set on the
 * provider. The listener maps the return code, logs and tracks it, and posts the mapped code to
 * the stored callback on the main thread. The callback field holds only the latest doPay callback,
 * so a result reaches whichever call came last. release clears the provider's callback and
 * registration.
 */
package app.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.pay.constants.PayParams;
import app.pay.sign.MainThreadUtil;
import base.common.track.ErrorTracker;
import base.common.util.Logger;
import app.pay.api.PayFactory;
import app.pay.api.PayProvider;
import app.pay.api.PayResultCallback;
import app.pay.qqpay.QqPayResponse;
import app.pay.bridge.QqPayBridge;

public class QqPayMethod extends PayMethod2 {
    public final String scheme = "qwalletpay";
    /**
     * Static counter shared by all instances; each request takes the current value and then
     * increments it.
     */
    public static int serialNumber = 1;
    /**
     * This return code is treated as a user cancel and mapped to 2.
     */
    public static final int ERROR_CANCEL = -1;

    public PayProvider api;
    public ResultCallback callback;

    public QqPayMethod(int type, Context context) {
        super(type, context);
        // Created once per instance from the context given at construction.
        api = PayFactory.createProvider(context);
    }

    private void callResult(final int code, final String msg) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(code, msg, null);
                }
            });
        }
    }

    @Override
    public void doPay(Map<String, Object> params, final ResultCallback callback) {
        // Stored before any check so that the early failure paths below can report through
        // callResult.
        this.callback = callback;

        if (params != null) {
            // The fields act as carriers: payType holds appId, channelId holds bargainorId,
            // tradeNo holds tokenId, returnUrl holds nonce and extraInfo holds sig.
            PayParams payParams = new PayParams();
            payParams.payType = (String) params.get("appId");
            payParams.channelId = (String) params.get("bargainorId");
            payParams.tradeNo = (String)params.get("tokenId");
            payParams.returnUrl = (String)params.get("nonce"); //nonce
            payParams.extraInfo = (String)params.get("sig"); //sig

            // If the app id is not supported, the request is answered with 8 and no payment
            // starts.
            if (registerApp(payParams.payType)) {
                // Set before paying so the provider can deliver the result to the listener.
                api.setCallback(listener);
                try {
                    JSONObject tmpJsonObject = new JSONObject();
                    if (!TextUtils.isEmpty(payParams.payType))
                        tmpJsonObject.put("appId", payParams.payType);
                    tmpJsonObject.put("serialNumber", "" + (serialNumber++));
                    // The callback scheme is qwalletpay followed by the app id, or bare qwalletpay
                    // when the app id was empty and so never put.
                    tmpJsonObject.put("callbackScheme", scheme + tmpJsonObject.optString("appId"));
                    tmpJsonObject.put("pubAcc", "");
                    tmpJsonObject.put("pubAccHint", "");
                    tmpJsonObject.put("nonce", payParams.returnUrl);//nonce
                    tmpJsonObject.put("tokenId", payParams.tradeNo);
                    tmpJsonObject.put("bargainorId", payParams.channelId);
                    tmpJsonObject.put("sig", payParams.extraInfo);//sig
                    tmpJsonObject.put("sigType", "HMAC-SHA1");
                    // Seconds since the epoch, not milliseconds.
                    long timestamp = System.currentTimeMillis() / 1000;
                    tmpJsonObject.put("timeStamp", timestamp);
                    tmpJsonObject.put("", "");
                    final String tmpJSONString = tmpJsonObject.toString();
                    QqPayBridge.pay(context,tmpJSONString, true);
                } catch (Exception e) {
                    // On failure the error is printed and reported as failure (1).
                    e.printStackTrace();
                    callResult(1, "");
                }
            } else {
                callResult(8, "");
            }
        } else {
            callResult(1, "");
        }
    }

    /**
     * Registration happens before the support check, and it still happens when the check fails.
     */
    private boolean registerApp(String appId) {
        api.registerApp(appId);
        return QqPayBridge.checkSupport(context,appId);
    }

    @Override
    public void release() {
        super.release();
        api.clearCallback();
        api.unregisterApp();
    }

    public PayResultCallback listener = new PayResultCallback() {

        @Override
        public void onQqPayResult(QqPayResponse resp) {
            Logger.logDebug("HummerPay","PayMethod","QQPayResult, errCode: " + resp.retCode + ", errStr:" + resp.retMsg);
            ErrorTracker.getInstance().module("hummer_pay").source("PayMethod")
                    .event("onPayResult").put("channel", "QQPay").put("code", resp.retCode).put("msg", resp.retMsg).send();
            // A code of 0 maps to success, ERROR_CANCEL maps to 2 and any other code maps to
            // failure (1). The message is passed through.
            if (resp.retCode == 0) {
                callResult(0, resp.retMsg);
            } else if (resp.retCode == ERROR_CANCEL) {
                callResult(2, resp.retMsg);
            } else {
                callResult(1, resp.retMsg);
            }

            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("channel", "QQPay");
            customParams.put("code", resp.retCode);
            customParams.put("msg", resp.retMsg);
            RavenSdk.getInstance().trackEvent("<RAVEN_APP_ID>", "onPayResult_QQ", customParams);
        }
    };
}
