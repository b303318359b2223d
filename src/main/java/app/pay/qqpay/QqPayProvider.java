/*
 * Adapts the QQ open-pay SDK to PayProvider. registerApp, called directly or through bindContext,
 * must run before the rest: it stores the app id on QqPayManager and creates the IOpenApi. Until
 * then, and again after unregisterApp, api is null, so every check returns false and payByParams
 * reports a failure at once. The pay callback is kept on the QqPayManager that getInstance
 * returns, not on this provider.
 */
package app.pay.qqpay;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.util.HashMap;

import app.pay.api.PayProvider;
import app.pay.api.PayResultCallback;

/**
 * QQ wallet pay through its open-pay SDK. QQ answers through QQPayEntryActivity, which hands the reply to
 * PayResultDispatcher and so to the callback held by QqPayManager.
 */
public class QqPayProvider implements PayProvider {

    public Context context;
    /**
     * Null until registerApp runs and again after unregisterApp; every method here checks it
     * before use.
     */
    public IOpenApi api;

    public QqPayProvider(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(PayResultCallback callback) {
        QqPayManager.getInstance().setCallback(callback);
    }

    @Override
    public void clearCallback() {
        QqPayManager.getInstance().setCallback(null);
    }

    @Override
    public boolean isSupported() {
        return api != null && api.isMobileQQSupportApi("pay");
    }

    @Override
    public boolean isAppInstalled() {
        return api != null && api.isMobileQQInstalled();
    }

    @Override
    public boolean isVerifiable() {
        // Verifiable exactly when the pay API is supported.
        return isSupported();
    }

    @Override
    public void payByParams(HashMap<String, Object> params) {
        PayApi payApi = new PayApi();
        payApi.appId = text(params, "appId");
        payApi.serialNumber = text(params, "serialNumber");
        payApi.callbackScheme = text(params, "callbackScheme");
        payApi.tokenId = text(params, "tokenId");
        payApi.pubAcc = text(params, "pubAcc");
        payApi.pubAccHint = text(params, "pubAccHint");
        payApi.nonce = text(params, "nonce");
        payApi.bargainorId = text(params, "bargainorId");
        payApi.sig = text(params, "sig");
        payApi.sigType = text(params, "sigType");
        Object time = params.get("timeStamp");
        // Only a Number is taken as the timestamp; a missing key or a numeric string such as "42"
        // falls back to the current time in seconds.
        payApi.timeStamp = time instanceof Number ? ((Number) time).longValue() : System.currentTimeMillis() / 1000;
        // With no api, or when execApi returns false, the failure goes straight to the callback,
        // if one is set, with a local code.
        if (api == null || !api.execApi(payApi)) {
            QqPayResponse failed = new QqPayResponse();
            failed.retCode = -9999999;
            failed.retMsg = "QQ wallet unavailable";
            if (QqPayManager.getInstance().getCallback() != null) {
                QqPayManager.getInstance().getCallback().onQqPayResult(failed);
            }
        }
    }

    /**
     * Null stays null; any other value becomes its string form, so the number 5 becomes "5".
     */
    private static String text(HashMap<String, Object> params, String key) {
        Object v = params.get(key);
        return v == null ? null : String.valueOf(v);
    }

    @Override
    public void bindContext(Context appCtx, String appId) {
        // Replaces the context first, because registerApp builds api from this field.
        context = appCtx;
        registerApp(appId);
    }

    @Override
    public void registerApp(String appId) {
        QqPayManager.getInstance().setAppId(appId);
        api = OpenApiFactory.getInstance(context, appId);
    }

    @Override
    public void unregisterApp() {
        // Drops only the api; the app id and the callback stay on QqPayManager.
        api = null;
    }
}
