/*
 * Opens payment or prepayment screens from a script map of parameters and reports the result back
 * as a {code, message} map. Each open posts "kHMXUniPayWillEnter" on EventHub. Every result,
 * including rejected input, passes through doCallback, which posts "kHMXUniPayDidExit" before
 * answering script. Codes are -1 for a null or empty map, 1 for success and 2 for cancel. Fields
 * are read with getOrDefault, so missing or mistyped entries fall back to "", 0 or false.
 */
package com.didi.hummerx.comp;

import android.content.Context;

import com.didi.api.UniversalPayAPI;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;

import ext.lib.pay.api.DebugLogView;
import ext.core.runtime.event.notify.EventHub;
import app.engine.core.Callback2;
import app.core.base.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

@Component("UniPay")
public class HMXUniPay {

    public Context context;

    public HMXUniPay(Context context) {
        this.context = context;
    }

    @JsMethod("openUniPay")
    public void openUniPay(Map<String, Object> map, final Callback2 callback) {
        // Posted before validation, so listeners see WillEnter even when the call is rejected
        // right after. The DidExit posted by doCallback balances it.
        EventHub.post("kHMXUniPayWillEnter", null);
        if (map == null || map.isEmpty()) {
            doCallback(callback, -1,"params not valid.");
            return;
        }

        UniversalPayParamsAPI uniPayAPI = new UniversalPayParamsAPI();
        uniPayAPI.sign = getOrDefault(map, "sign", "");
        uniPayAPI.signType = getOrDefault(map, "signType", "");
        uniPayAPI.bizContent = getOrDefault(map, "bizContent", "");
        uniPayAPI.outTradeId = getOrDefault(map, "outTradeId", "");
        uniPayAPI.outToken = getOrDefault(map, "outToken", "");
        uniPayAPI.wxAppid = getOrDefault(map, "wxAppId", "");

        Object extInfo = map.get("extInfo");
        // extInfo is applied only when it is a Map; any other type is skipped.
        if (extInfo instanceof Map) {
            uniPayAPI.setExtInfo((Map) extInfo);
        }

        uniPayAPI.oid = getOrDefault(map, "oid", "");
        // The value is used only when it is exactly an Integer. A Double such as 5.0 fails the
        // class check in getOrDefault, and bid becomes 0.
        uniPayAPI.bid = getOrDefault(map, "bid", 0);

        uniPayAPI.isNewPayView = getOrDefault(map, "isNewPayView", false);
        uniPayAPI.isTrip = getOrDefault(map, "isTrip", false);

        // Cancel maps to code 2 and success to code 1, each with an empty message.
        UniversalPayAPI.startPaymentActivity(context, uniPayAPI, new DebugLogView() {
            @Override
            public void onCancel() {
                doCallback(callback, 2,"");
            }

            @Override
            public void onSuccess() {
                doCallback(callback, 1, "");
            }
        });
    }

    @JsMethod("closePay")
    public void closePay() {
        UniversalPayAPI.closePaymentActivity();
    }

    /**
     * Reads the same fields as openUniPay but starts the prepayment screen, with the same events
     * and result codes.
     */
    @JsMethod("openUniPrepay")
    public void openUniPrepay(Map<String, Object> map, final Callback2 callback) {
        EventHub.post("kHMXUniPayWillEnter", null);
        if (map == null || map.isEmpty()) {
            doCallback(callback, -1, "params not valid.");
            return;
        }

        UniversalPayParamsAPI uniPayAPI = new UniversalPayParamsAPI();
        uniPayAPI.sign = getOrDefault(map, "sign", "");
        uniPayAPI.signType = getOrDefault(map, "signType", "");
        uniPayAPI.bizContent = getOrDefault(map, "bizContent", "");
        uniPayAPI.outTradeId = getOrDefault(map, "outTradeId", "");
        uniPayAPI.outToken = getOrDefault(map, "outToken", "");
        uniPayAPI.wxAppid = getOrDefault(map, "wxAppId", "");
        Object extInfo = map.get("extInfo");
        if (extInfo instanceof Map) {
            uniPayAPI.setExtInfo((Map) extInfo);
        }
        uniPayAPI.oid = getOrDefault(map, "oid", "");
        uniPayAPI.bid = getOrDefault(map, "bid", 0);
        uniPayAPI.isNewPayView = getOrDefault(map, "isNewPayView", false);
        uniPayAPI.isTrip = getOrDefault(map, "isTrip", false);

        UniversalPayAPI.startPrepayActivity(context, uniPayAPI, new DebugLogView() {
            @Override
            public void onCancel() {
                doCallback(callback, 2, "");
            }

            @Override
            public void onSuccess() {
                doCallback(callback, 1, "");
            }
        });
    }

    @JsMethod("closePrePay")
    public void closePrePay() {
        UniversalPayAPI.closePrepayActivity();
    }

    /**
     * DidExit is posted even when callback is null, so the exit event fires once for each result.
     */
    private void doCallback(final Callback2 callback, final int code, final String message) {
        EventHub.post("kHMXUniPayDidExit", null);
        try {
            if (callback != null) {
                Map<String, Object> data = new HashMap<>();
                data.put("code", code);
                data.put("message", message);
                // The map is built on the calling thread and only the call to script moves to the
                // main thread.
                ThreadUtils.runOnMainThread(() -> callback.call(data));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns value when the map or the entry is null, or when the entry's runtime class differs
     * from the default's exact class; for example, "sign" holding 123 yields "". A null default
     * skips the class check and the entry is cast unchecked.
     */
    private <T> T getOrDefault(Map<String, Object> map, String key, T value) {
        if (map == null || map.get(key) == null) {
            return value;
        }
        Object obj = map.get(key);
        if (value != null && obj.getClass() != value.getClass()) {
            return value;
        }
        return (T)obj;
    }
}
