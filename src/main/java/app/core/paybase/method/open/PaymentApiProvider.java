package app.core.paybase.method.open;

import android.app.Activity;

import com.didi.payment.paymethod.open.param.SignParam;

import app.core.paybase.method.open.callback.PayResultCallback;

/**
 * Entry of the withhold (password-free) sign flows. The channels' sign pages (card add, WeChat and Alipay sign) are
 * not in this app yet, so a sign request ends as failed (code -2) and nothing is signed.
 */
public final class PaymentApiProvider {

    public static final int CODE_SIGN_UNAVAILABLE = -2;
    private static final PaymentApiProvider INSTANCE = new PaymentApiProvider();

    private PaymentApiProvider() {
    }

    public static PaymentApiProvider getInstance() {
        return INSTANCE;
    }

    public void sign(Activity activity, SignParam param, PayResultCallback callback) {
        callback.onStart();
        callback.onResult(CODE_SIGN_UNAVAILABLE, "sign of channel " + param.channelId + " unavailable", null);
    }
}
