package com.didi.pay.method;

import android.app.Activity;
import android.content.Context;

import com.didi.pay.model.VisaSignParam;

import java.util.Map;

import app.alipay.PayMethod2;
import app.alipay.ResultCallback;
import app.pay.sign.CardSignHelper;

/**
 * Pay method of the card channels (150, master 192). A sign binds a card for the order (CardSignHelper.signVisaCard:
 * the add-card page, terminal 7 the global one); card checkout itself is not part of this app, so a payment through
 * it is answered as not supported (8) and nothing is paid.
 */
public class VisaPayMethod extends PayMethod2 {

    public VisaPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        VisaSignParam param = new VisaSignParam();
        param.channelId = type;
        param.bindType = 4;
        if (params != null) {
            param.terminalId = number(params.get("terminalId"), 0);
            param.bindType = number(params.get("bindType"), 4);
            param.bid = number(params.get("bid"), 0);
            Object oid = params.get("oid");
            param.oid = oid == null ? null : String.valueOf(oid);
        }
        CardSignHelper.signVisaCard((Activity) context, param, callback);
    }

    private static int number(Object value, int otherwise) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? otherwise : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    @Override
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        callback.onResult(8, "channel not supported", null);
    }
}
