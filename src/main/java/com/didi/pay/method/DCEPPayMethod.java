package com.didi.pay.method;

import android.app.Activity;
import android.content.Context;

import com.garmetro.finance.dcep.DcepPayParams;
import com.garmetro.finance.dcep.DcepTask;

import java.util.Map;

import app.alipay.PayMethod2;
import app.alipay.ResultCallback;
import app.cashier.CashierConstants;

/**
 * Pay method of the digital-currency (DCEP) wallet, channel 302: hands the cashier's order (token, payTicket,
 * merchantId, orderNo, cityId, lng, lat) with the cashier's channel id (welnetoChannelId, which the cashier copies
 * into every pay call) to DcepTask.pay, which runs the DCEP pay screens on the cashier's page, and answers their end
 * as the cashier's codes: 0 paid, 2 cancelled, 1 failed with the SDK's message.
 */
public class DCEPPayMethod extends PayMethod2 {

    public DCEPPayMethod(int type, Context context, Map<String, Object> params) {
        super(type, context);
        this.params = params;
    }

    public Map<String, Object> params;

    @Override
    public void doPay(Map<String, Object> params, final ResultCallback callback) {
        DcepPayParams payParams = params == null ? null : new DcepPayParams.DcepPayParamsBuilder(
                value(params, "token"), value(params, "payTicket"), value(params, "merchantId"),
                value(params, "orderNo"), value(params, CashierConstants.UtmKeys.channelId))
                .setCityId(value(params, "cityId")).setLng(value(params, "lng")).setLat(value(params, "lat")).build();
        DcepTask.getInstance().pay(context instanceof Activity ? (Activity) context : null, payParams,
                new DcepTask.CallBack() {
                    @Override
                    public void onSuccess() {
                        callback.onResult(0, "ok", null);
                    }

                    @Override
                    public void onCancel() {
                        callback.onResult(2, "cancel", null);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onFailure(String error, Map data) {
                        callback.onResult(1, error, data);
                    }
                });
    }

    /** A value of the pay call as text; null when the call has none. */
    private static String value(Map<String, Object> call, String key) {
        Object value = call.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
