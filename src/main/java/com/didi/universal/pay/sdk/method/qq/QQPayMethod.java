/*
 * QQ wallet channel. register stores the app id, registers it with the PayProvider and asks
 * QqPayBridge whether QQ payment is supported. pay then builds a JSON order from the prepay's
 * qqParams and hands it to QqPayBridge. The outcome arrives later in qqCallback, which maps the
 * provider's return code to a PayCallback method and also dispatches a ThirdPayResult to the main
 * thread. removeListener detaches the callback and unregisters the app.
 */
package com.didi.universal.pay.sdk.method.qq;

import android.content.Context;
import android.text.TextUtils;

import com.didi.universal.pay.sdk.method.internal.PayMethod;
import com.didi.universal.pay.sdk.method.model.PrepayInfo;
import com.didi.universal.pay.sdk.method.model.QQPayModel;
import com.didi.universal.pay.sdk.model.ThirdPayResult;

import app.pay.bridge.QqPayBridge;
import app.pay.api.PayFactory;
import app.pay.api.PayProvider;
import app.pay.api.PayResultCallback;
import app.pay.qqpay.QqPayResponse;

import org.json.JSONObject;

public class QQPayMethod<T extends PrepayInfo> extends PayMethod {
    public static final String CALLBACK_SCHEME = "qwalletpay";
    /**
     * The return code that qqCallback takes as its cancel branch, reported as onError code 1.
     */
    public static final int RESULT_CANCEL = -1;

    public PayProvider mQQPayHelper;
    /**
     * Static, so serial numbers keep increasing across all instances in the process, starting from
     * 1.
     */
    public static int serialCounter = 1;

    public QQPayMethod(Context context) {
        super(context);
        mQQPayHelper = PayFactory.createProvider(context);
    }

    /**
     * 注册结果回调
     */
    public PayResultCallback qqCallback = new PayResultCallback() {
        @Override
        public void onQqPayResult(QqPayResponse baseResp) {
            int resultCode = baseResp.retCode;
            if (resultCode == 0) {
                if (mCallBack != null) {
                    mCallBack.onComplete();
                }
                dispatchResult(ThirdPayResult.PAY_SUCCESS);
            } else if (resultCode == RESULT_CANCEL) {
                if (mCallBack != null) {
                    mCallBack.onError(1, baseResp.retMsg);
                }
                dispatchResult(ThirdPayResult.PAY_FAIL);
            } else {
                if (mCallBack != null) {
                    mCallBack.onError(5, baseResp.retMsg);
                }
                dispatchResult(ThirdPayResult.PAY_FAIL);
            }
        }
    };

    private void registerCallback() {
        mQQPayHelper.setCallback(qqCallback);
    }

    /**
     * 注册APP到QQ，并检查QQ支付是否可用
     *
     * @param appId QQ APPID
     */
    private boolean checkAvailable(Context context, String appId) {
        // The app id is stored and registered before the support check. It therefore stays set
        // even when the check fails. If the check throws, the method returns false.
        mAppId = appId;
        mQQPayHelper.registerApp(appId);
        boolean result = false;
        try {
            result = QqPayBridge.checkSupport(context, appId);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }

    @Override
    public <T> boolean checkParams(T t) {
        // Passes only when both the prepay and its qqParams are non-null. register and pay read
        // qqParams without checking it.
        PrepayInfo prepayInfo = (PrepayInfo) t;
        boolean result = false;
        if (prepayInfo != null && prepayInfo.qqParams != null) {
            result = true;
        }
        return result;
    }

    @Override
    public <T> boolean register(T t) {
        // Expects checkParams to have passed. A null argument or null qqParams throws
        // NullPointerException here.
        QQPayModel params = ((PrepayInfo) t).qqParams;
        return checkAvailable(mContext, params.appId);
    }

    @Override
    public void pay(PrepayInfo prepayInfo) {
        // The callback is set again on every pay call, so a helper cleared by removeListener gets
        // it back before the next payment.
        registerCallback();

        QQPayModel params = prepayInfo.qqParams;
        String tokenId = params.tokenId;
        String bargainorId = params.bargainorId;
        String sig = params.sign;
        String nonce = params.nonce;

        JSONObject jsonObj = new JSONObject();
        try {
            // A null or empty appId becomes "". The same value also builds the callback scheme, so
            // appId 123 gives qwalletpay123.
            String appId = TextUtils.isEmpty(params.appId) ? "" : params.appId;
            jsonObj.put("appId", appId);
            // Post-increment: the first payment sends serial 1, the next sends 2, and so on.
            jsonObj.put("serialNumber", "" + serialCounter++);
            jsonObj.put("callbackScheme", CALLBACK_SCHEME + appId);
            jsonObj.put("pubAcc", "");
            jsonObj.put("pubAccHint", "");
            jsonObj.put("nonce", nonce);
            jsonObj.put("tokenId", tokenId);
            jsonObj.put("bargainorId", bargainorId);
            jsonObj.put("sig", sig);
            jsonObj.put("sigType", "HMAC-SHA1");
            // The timestamp is in whole seconds, so 1700000123456 ms becomes 1700000123.
            jsonObj.put("timeStamp", System.currentTimeMillis() / 1000L);
            QqPayBridge.pay(mContext, jsonObj.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallBack != null) {
                mCallBack.onError(5, e.getMessage());
            }
            dispatchResult(ThirdPayResult.PAY_FAIL);
        }

    }

    @Override
    public void removeListener() {
        // Runs the base cleanup first, which nulls mCallBack and clears PayManager. Then it
        // detaches qqCallback and unregisters the app from the provider.
        super.removeListener();

        mQQPayHelper.clearCallback();
        mQQPayHelper.unregisterApp();
    }

    @Override
    public int getChannelCode() {
        return 132;
    }

    @Override
    public int getPayMode() {
        return 0;
    }

}
