/*
 * A pay method with no external channel. It accepts any parameters and any registration, and
 * reports 0 for both channel code and pay mode. Paying only signals completion to the callback,
 * when one is set.
 */
package com.didi.universal.pay.sdk.method.internal;

import android.content.Context;

import com.didi.universal.pay.sdk.method.model.PrepayInfo;

public class InnerPayMethod extends PayMethod {

    public InnerPayMethod(Context context) {
        super(context);
    }

    @Override
    public void pay(PrepayInfo prepayInfo) {
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public <T> boolean checkParams(T t) {
        return true;
    }

    @Override
    public <T> boolean register(T t) {
        return true;
    }

    @Override
    public int getChannelCode() {
        return 0;
    }

    @Override
    public int getPayMode() {
        return 0;
    }

}
