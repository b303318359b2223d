package com.didi.pay.method;

import android.content.Context;

import java.util.Map;

import app.alipay.PayMethod2;
import app.alipay.ResultCallback;

/**
 * Pay method of the digital-currency (DCEP) wallet app. That channel is not part of this app, so a payment through it is answered as not supported (8)
 * and nothing is paid.
 */
public class DCEPPayMethod extends PayMethod2 {

    public DCEPPayMethod(int type, Context context, Map<String, Object> params) {
        super(type, context);
        this.params = params;
    }

    public Map<String, Object> params;

    @Override
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        callback.onResult(8, "channel not supported", null);
    }
}
