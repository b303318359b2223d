/*
 * Bridges identity verification and openid lookup from JavaScript to AuthManager. Both use the
 * Activity held in the static weak contextRef, which setContext replaces and clearContext drops.
 * Verification results are sent as JSON with an integer code, 0 or 1, and the channel id. Openid
 * results use a string code, "0" or "1", plus the openid on success.
 */
package app.upay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.payment.auth.open.feature.param.VerifyParam;
import com.google.gson.Gson;

import app.core.payment.auth.open.AuthManager;
import app.core.payment.auth.open.feature.callback.VerifyCallback;
import app.core.payment.auth.open.feature.callback.VerifyResultListener;

import base.common.track.ErrorTracker;
import base.common.util.Logger;
import pay.base.util.ParamMap;

import app.core.hybrid.bridge.callback.JsCallback;

import pay.util.RavenTracker;
import pay.util.RequestParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UPPayVerify {

    public static final String MODULE_NAME = "UPPayVerify";
    public static WeakReference<Context> contextRef;

    public static void notifyVerifyResult(boolean isSuccess, int channelId, JsCallback callback) {
        sendVerifyResult(isSuccess, channelId, callback);
    }

    public static void showVerifyDialog(final Map params, final JsCallback callback, Map<String, Object> renderEngineExtraData) {
        // A missing or non-Activity context only logs and tracks the failure; the callback is
        // never called.
        if (contextRef == null || contextRef.get() == null || !(contextRef.get() instanceof Activity)) {
            Logger.error("HummerPay", MODULE_NAME, "call failed, sContext not valid.");
            ErrorTracker.getInstance().error("CONTEXT_INVALID_ERROR", "call UPPayVerify failed", "call failed, sContext not valid.").send();
            RavenTracker.trackError("UPPayVerify_call", "call failed, sContext not valid");
            return;
        }

        VerifyParam param = new VerifyParam();
        ParamMap data = new RequestParams(params);
        // Without "unifiedProductId", productLine keeps the VerifyParam default.
        if (data.has("unifiedProductId")) {
            param.productLine = data.getInt("unifiedProductId", -1);
        }

        Logger.info("HummerPay", MODULE_NAME, "showVerifyDialog, productLine: " + param.productLine);
        AuthManager.getInstance().verify((Activity) contextRef.get(), param, new VerifyResultListener() {
            @Override
            public void onSuccess(int channelId, String authCode) {
                Logger.info("HummerPay", MODULE_NAME, "onSuccess, channelId: " + channelId);
                // A null callback drops the result silently.
                if (callback != null) {
                    notifyVerifyResult(true, channelId, callback);
                }
            }

            @Override
            public void onFailure(int channelId, int errCode) {
                Logger.info("HummerPay", MODULE_NAME, "onFailure, channelId: " + channelId + ", errCode: " + errCode);
                if (callback != null) {
                    notifyVerifyResult(false, channelId, callback);
                }
            }
        });

    }

    // code 0 means verified, 1 means failed
    public static void sendVerifyResult(boolean isSuccess, int channelId, @NonNull JsCallback callback) {
        // For example, success on channel 5 produces an object whose code is 0 and whose
        // data.channelId is 5.
        Map<String, Object> result = new HashMap<>();
        result.put("code", isSuccess ? 0 : 1);

        Map<String, Object> data = new HashMap<>();
        data.put("channelId", channelId);
        result.put("data", data);

        String json = new Gson().toJson(result);
        callback.call(json);
    }

    public static void getOpenid(Map params, final JsCallback callback) {
        ParamMap data = new RequestParams(params);

        // Missing fields default to an empty app and a productLine of -1.
        String app = "";
        if (data.has("app")) {
            app = data.getString("app", "");
        }

        int productLine = -1;
        if (data.has("unifiedProductId")) {
            productLine = data.getInt("unifiedProductId", -1);
        }

        Logger.info("HummerPay", MODULE_NAME, "getOpenid app: " + app + ", unifiedProductId: " + productLine);

        // A cleared reference makes get() return null, which fails instanceof. Unlike
        // showVerifyDialog, this path still answers, with code "1".
        if (contextRef == null || !(contextRef.get() instanceof Activity)) {
            Logger.error("HummerPay", MODULE_NAME, "getOpenid failed, sContext not valid.");
            Map<String, Object> result = new HashMap<>();
            result.put("code", "1");
            callback.call(new Gson().toJson(result));
            return;
        }
        AuthManager.getInstance().getOpenid((Activity) contextRef.get(), app, productLine, new VerifyCallback() {
            @Override
            public void onSuccess(String s) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", "0");
                result.put("openid", s);
                callback.call(new Gson().toJson(result));
            }

            @Override
            public void onFailure(String s) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", "1");
                callback.call(new Gson().toJson(result));
            }
        });
    }

    public static void setContext(Context context) {
        // Replaces any earlier reference; only the latest context is used.
        contextRef = new WeakReference<>(context);
    }

    public static void clearContext() {
        if (null != contextRef) {
            contextRef.clear();
            contextRef = null;
        }
    }

}
