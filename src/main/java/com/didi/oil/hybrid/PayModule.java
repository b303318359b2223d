/*
 * Bridge module that starts the payment SDK's cashier screens for the page and replies with a
 * result code. uniPay and guarantyPay copy fields from the page's JSON into a UniversalPayParams
 * and hand it, with a listener, to UniversalPayAPI. When the SDK reports back, payCallback replies
 * {"code":1} for success and {"code":2} for any other outcome.
 */
package com.didi.oil.hybrid;

import com.didi.api.UniversalPayAPI;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.didi.universal.pay.sdk.model.UniversalPayParams;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import ext.lib.pay.api.CashierCallback;
import ext.lib.pay.api.DebugLogView;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModule extends AbstractHybridModule{


    public PayModule(LegacyWebViewHost container) {
        super(container);
    }



    @HybridMethod("uniPay")
    public void uniPay(JSONObject data, final FusionCallback responseCallback) {
        // Null data ends the call with no reply to the page.
        if (null == data) {
            return;
        }
        try {
            // Each field is read with optString, so a missing key becomes an empty string rather
            // than an error.
            UniversalPayParamsAPI param = new UniversalPayParams();
            param.sign = data.optString("sign");
            param.signType = data.optString("sign_type");
            param.bizContent = data.optString("biz_content");
            param.outTradeId = data.optString("out_trade_id");
            param.outToken = data.optString("token");
            param.wxAppid = data.optString("wxAppID");
            UniversalPayAPI.startGeneralCashier(getActivity(), param, new CashierCallback() {
                @Override
                public void onResult(int i, String s, HashMap<String, Object> hashMap) {
                    // Only SDK result 1 counts as paid; every other result code, along with its
                    // message and map, is reduced to code 2.
                    if (i == 1) {
                        payCallback(1, responseCallback);
                    } else {
                        payCallback(2, responseCallback);
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Builds the reply {"code": i}; i is 1 for success and 2 otherwise.
     */
    private void payCallback(int i, FusionCallback responseCallback) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("code", i);
            responseCallback.onCallBack(msg);
        } catch (JSONException e) {
        }
    }


    @HybridMethod("guarantyPay")
    public void guarantyPay(JSONObject data, final FusionCallback responseCallback) {
        UniversalPayParamsAPI param = new UniversalPayParams();
        param.outTradeId = data.optString("out_trade_id");
        param.payToken = data.optString("pay_token");
        param.outToken = data.optString("token");
        // Success maps to code 1 and cancel to code 2, matching the codes uniPay sends.
        UniversalPayAPI.startGuarantyActivity(getActivity(), param, new DebugLogView() {
            @Override
            public void onSuccess() {
                payCallback(1, responseCallback);
            }

            @Override
            public void onCancel() {
                payCallback(2, responseCallback);
            }
        });

    }

    public PayModule(BridgeHost host) {
        super(host);
    }

    public PayModule(WebViewWrapper host) {
        super(host);
    }

}
