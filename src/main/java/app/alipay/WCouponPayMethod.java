package app.alipay;

import android.content.Context;

import java.util.Map;

/**
 * Pay method of the WeChat coupon channels (194, 2004). That channel is not part of this app, so a payment through it
 * is answered as not supported (8) and nothing is paid.
 */
public class WCouponPayMethod extends PayMethod2 {

    public WCouponPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        callback.onResult(8, "channel not supported", null);
    }
}
