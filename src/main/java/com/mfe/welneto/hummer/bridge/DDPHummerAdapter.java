/*
 * Every entry point ends in a pay SDK call whose callback, or an early failure, goes through
 * answer, which turns the SDK code into the script's number and fills in an empty data map. The
 * page calls need an Activity: startPay and the map form of openPage take it from the context or
 * the top of the activity stack, and fail at once when there is none. openNativeWeb and
 * verifyPassword use the application context instead.
 */
package com.mfe.welneto.hummer.bridge;

import android.app.Activity;
import android.content.Context;

import com.didi.didipay.pay.DiDiPaySDK;
import com.didi.didipay.pay.DidipayPageSDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import app.engine.core.Callback2;
import app.ui.util.ActivityStack;

/**
 * The in-house wallet's functions for the cashier scripts ("DDPHummerAdapter"): pay an order in the wallet, open a
 * wallet web page or page, check the pay password. Each answers the script's callback once with
 * {code: 0 done, 1 failed, 2 cancelled, message, data}.
 */
public class DDPHummerAdapter {

    /**
     * A null callback makes the answer a no-op. DDPSDKCodeCancel maps to 2; any code other than
     * success or cancel, null included, maps to 1. A null data becomes an empty map, so the script
     * always gets an object.
     */
    private static void answer(Callback2 callback, DDPSDKCode code, String message, Map data) {
        if (callback == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("code", code == DDPSDKCode.DDPSDKCodeSuccess ? 0 : code == DDPSDKCode.DDPSDKCodeCancel ? 2 : 1);
        result.put("message", message);
        result.put("data", data == null ? new HashMap<>() : data);
        callback.call(result);
    }

    /**
     * Falls back to the top activity when the context is not an Activity, such as an application
     * context; the result can still be null.
     */
    private static Activity activity(Context context) {
        return context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
    }

    /** The order's payment is the wallet's pay page. */
    public static void startPay(Context context, String orderId, final Callback2 callback) {
        Map<String, Object> page = new HashMap<>();
        page.put("scene", "pay");
        page.put("orderId", orderId);
        openPage(activity(context), page, callback);
    }

    public static void openNativeWeb(String url, String title, Map<String, String> param, final Callback2 callback) {
        // The token is read from the map's "token" entry, and the whole map, token included, is
        // passed on as well.
        String token = param == null ? null : param.get("token");
        DiDiPaySDK.openPageByUrl(AppContextHolder.getApplication(), url, token, param,
                (code, message, data) -> answer(callback, code, message, data));
    }

    public static void openPage(Map<String, Object> param, final Callback2 callback) {
        // A null param is replaced by an empty map before the SDK sees it.
        openPage(ActivityStack.getInstance().getTopActivity(), param == null ? new HashMap<>() : param, callback);
    }

    private static void openPage(Activity activity, Map<String, Object> param, final Callback2 callback) {
        if (activity == null) {
            answer(callback, DDPSDKCode.DDPSDKCodeFail, "no page to open the wallet from", null);
            return;
        }
        DidipayPageSDK.openPageWithParams(activity, param, (code, message, data) -> answer(callback, code, message, data));
    }

    /** The verify info is the script's JSON with the user's token. */
    public static void verifyPassword(String verifyInfo, final Callback2 callback) {
        DDPSDKVerifyPwdPageParams params = new DDPSDKVerifyPwdPageParams();
        try {
            // A missing "token" key gives null, and a null verifyInfo also leaves the token null
            // and still opens the check; only text that does not parse as JSON fails early.
            params.token = verifyInfo == null ? null : new JSONObject(verifyInfo).optString("token", null);
        } catch (org.json.JSONException e) {
            answer(callback, DDPSDKCode.DDPSDKCodeFail, "bad verify info", null);
            return;
        }
        DiDiPaySDK.verifyPassword(AppContextHolder.getApplication(), params,
                (code, message, data) -> answer(callback, code, message, data));
    }
}
