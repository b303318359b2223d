/*
 * Starts card or channel signing through the payment API provider and reports the outcome to a
 * ResultCallback. Each sign method fills a SignParam and hands it to the provider with a
 * PayResultCallback. That callback routes onResult through forwardResult into notifyResult, which
 * maps the provider code to the callback's code. The provider's data string is dropped, the
 * forwarded map is always null, and onStart is ignored everywhere.
 */
package app.pay.sign;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.didi.pay.model.VisaSignParam;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.feature.DidiAddCardData;
import com.didi.payment.paymethod.open.param.SignParam;

import app.alipay.ResultCallback;

import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayResultCallback;

import java.util.Map;

/**
 * 签约帮助类
 */
public class CardSignHelper {

    /**
     * Uses fixed bindType 4 and channelId 161, so callers choose only the activity and the
     * callback.
     */
    public static void signDefaultChannel(@NonNull Activity activity, @NonNull ResultCallback cb) {
        SignParam signParam = new SignParam();
        signParam.bindType = 4;
        signParam.channelId = 161;
        PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                forwardResult(code, msg, null, cb);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Channel and bind type both come straight from the caller, with no checking.
     */
    public static void signWithChannel(@NonNull Activity activity, int channelId, int bindType, @NonNull ResultCallback cb) {
        SignParam signParam = new SignParam();
        signParam.channelId = channelId;
        signParam.bindType = bindType;
        PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                forwardResult(code, msg, null, cb);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Works like signWithChannel, but channelId is fixed at 162, so only the bind type varies.
     */
    public static void signWithBindType(@NonNull Activity activity, int bindType, @NonNull ResultCallback cb) {
        SignParam signParam = new SignParam();
        signParam.bindType = bindType;
        signParam.channelId = 162;
        PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                forwardResult(code, msg, null, cb);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Both branches send bindType 4 on the SignParam, while the nested add-card param carries the
     * caller's bindType. terminalId 7 picks the global AddCardParam type, stored in
     * globalCreditCardParam; any other value picks the other Param type, stored in
     * creditCardParam.
     */
    public static void signVisaCard(@NonNull Activity activity, @NonNull VisaSignParam param, @NonNull ResultCallback cb) {
        if (param.terminalId == 7) {
            SignParam signParam = new SignParam();
            signParam.bindType = 4;
            signParam.channelId = param.channelId;
            DidiGlobalAddCardData.AddCardParam addCardParam = new DidiGlobalAddCardData.AddCardParam();
            addCardParam.bindType = param.bindType;
            addCardParam.orderId = param.oid;
            addCardParam.isSignAfterOrder = true;
            // Concatenating with an empty string turns bid into its string form, so 260 becomes
            // "260".
            addCardParam.productLine = "" + param.bid;
            signParam.globalCreditCardParam = addCardParam;
            PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
                @Override
                public void onResult(int code, String msg, String data) {
                    forwardResult(code, msg, null, cb);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            SignParam signParam = new SignParam();
            signParam.bindType = 4;
            signParam.channelId = param.channelId;
            DidiAddCardData.Param addCardParam = new DidiAddCardData.Param();
            addCardParam.bindType = param.bindType;
            addCardParam.orderId = param.oid;
            addCardParam.isSignAfterOrder = true;
            addCardParam.productLine = "" + param.bid;
            signParam.creditCardParam = addCardParam;
            PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
                @Override
                public void onResult(int code, String msg, String data) {
                    forwardResult(code, msg, null, cb);
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Passes the raw Map straight to notifyResult; every sign callback here calls it with a null
     * map.
     */
    public static void forwardResult(int code, String msg, Map retMap, final ResultCallback callback) {
        notifyResult(code, msg, retMap, callback);
    }

    /**
     * Translates provider codes: 0 and 1 become 0, -1 becomes 2, and any other code becomes 1, so
     * 5 yields 1. The message and map pass through unchanged, and a null callback makes the call a
     * no-op.
     */
    public static void notifyResult(int code, String msg, Map<String, Object> extMap, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (code == 0 || code == 1) {
            callback.onResult(0, msg, extMap);
        } else if (code == -1) {
            callback.onResult(2, msg, extMap);
        } else {
            callback.onResult(1, msg, extMap);
        }
    }
}
