package com.didi.pay.bridge;

import android.content.Context;

import com.didi.pay.model.PayResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.alipay.PayMethod2;
import app.alipay.PayMethodFactory;
import app.alipay.PayResponseCallback;
import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cashier's web-bridge module, exported to pages as "CashierBridgeModule" by the cashier's create callback
 * (app.premium.CashierBridgeService). A page runs a cashier pay method through it as the Hummer cashier's scripts do
 * through UPPayMethods.call: {channelId, action, data} picks the method (PayMethodFactory) on the page's screen and
 * the method's PayResponse (code, message, data) goes back to the page.
 */
public class CashierBridgeModule extends ContainerBridge {

    private Context context;

    public CashierBridgeModule(WebViewWrapper webView) {
        super(webView);
    }

    public CashierBridgeModule(LegacyWebViewHost host) {
        super(host);
    }

    public CashierBridgeModule(BridgeHost host) {
        super(host);
    }

    @Override
    public void init(WebViewWrapper webView) {
        super.init(webView);
        context = webView.getView().getContext();
    }

    @HybridMethod("callMethod")
    public void callMethod(JSONObject params, final FusionCallback callback) {
        final int channel = params.optInt("channelId", 0);
        final int action = params.optInt("action", 0);
        JSONObject data = params.optJSONObject("data");
        Map<String, Object> rawData = data == null ? new HashMap<String, Object>()
                : new Gson().<Map<String, Object>>fromJson(data.toString(), new TypeToken<HashMap<String, Object>>() {
                }.getType());
        PayMethod2 method = PayMethodFactory.create(channel, action, context, new HashMap<String, Object>());
        if (method == null) {
            PayResponse response = new PayResponse();
            response.code = 1;
            response.message = "method of channel " + channel + " not found";
            answer(callback, response);
            return;
        }
        method.dispatch(action, rawData, new PayResponseCallback() {
            @Override
            public void onPayResponse(PayResponse response) {
                answer(callback, response);
            }
        });
    }

    private static void answer(FusionCallback callback, PayResponse response) {
        if (callback == null || response == null) {
            return;
        }
        try {
            callback.onCallBack(new JSONObject(new Gson().toJson(response)));
        } catch (JSONException e) {
            callback.onCallBack(new JSONObject());
        }
    }
}
