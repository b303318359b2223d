package com.didi.pay.method;

import android.content.Context;

import java.util.Map;

import app.alipay.PayMethod2;
import app.alipay.ResultCallback;

/**
 * Pay method of Visa card checkout. That channel is not part of this app, so a payment through it is answered as not supported (8)
 * and nothing is paid.
 */
public class VisaPayMethod extends PayMethod2 {

    public VisaPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        callback.onResult(8, "channel not supported", null);
    }
}
