/*
 * Paypal channel with code 152 that accepts any registration and reports itself as asynchronous.
 * Paying signals completion only for certain prepay result types.
 */
package com.didi.universal.pay.sdk.method.paypal;

import android.content.Context;

import com.didi.universal.pay.sdk.method.internal.PayMethod;
import com.didi.universal.pay.sdk.method.model.PrepayInfo;

public class PaypalMethod extends PayMethod {
    public static final String TAG2 = "PaypalMethod";

    public PaypalMethod(Context context) {
        super(context);
    }

    /**
     * A null argument returns false. A non-null argument that is not a PrepayInfo throws
     * ClassCastException from the cast.
     */
    @Override
    public <T> boolean checkParams(T t) {
        return (PrepayInfo) t != null;
    }

    @Override
    public void pay(PrepayInfo prepayInfo) {
        // Result types 0, 2, 3 and 4 call onComplete. Any other value, such as 1, returns without
        // touching the callback.
        switch (prepayInfo.resultType) {
            case 0:
            case 2:
            case 3:
            case 4:
                if (mCallBack != null) {
                    mCallBack.onComplete();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public <T> boolean register(T t) {
        return true;
    }

    @Override
    public int getChannelCode() {
        return 152;
    }

    @Override
    public int getPayMode() {
        return 0;
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
