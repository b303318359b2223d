/*
 * A payment method with no external app step: pay reports completion to mCallBack at once, and
 * checkParams and register accept any input.
 */
package com.didi.universal.pay.sdk.method.zft;

import android.content.Context;

import com.didi.universal.pay.sdk.method.internal.PayMethod;
import com.didi.universal.pay.sdk.method.model.PrepayInfo;

public class ZftPayMethod<T extends PrepayInfo> extends PayMethod {

    public ZftPayMethod(Context context) {
        super(context);
    }

    @Override
    public void pay(PrepayInfo prepayInfo) {
        // With no callback set, pay has no visible effect.
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public <T> boolean checkParams(T value) {
        return true;
    }

    @Override
    public <T> boolean register(T t) {
        return true;
    }

    @Override
    public int getChannelCode() {
        return 162;
    }

    @Override
    public int getPayMode() {
        return 103;
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
