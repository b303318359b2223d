/*
 * Runs a payment through YunshanfuPayBridge and receives its outcome as a local broadcast instead
 * of a direct return value. The constructor builds a receiver and registers it with
 * LocalBroadcastManager. doPay stores the callback and starts the payment. The receiver
 * unregisters itself on the first broadcast, reads "pay_result" from a nested Intent, and maps it
 * to code 0 or 1. Because the receiver is registered only in the constructor and nulled after use,
 * each instance listens for one result.
 */
package app.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pay.bridge.YunshanfuPayBridge;
import app.pay.sign.MainThreadUtil;

import java.util.Map;

public class ActivityResultMethod extends PayMethod2 {

    public static final String TAG7 = "s";
    public static final String SCENE_PAY = "00";
    public static final String SCENE_SIGN="01";

    /**
     * Set by doPay and read by the receiver when the broadcast arrives, so doPay must run before
     * the result is sent.
     */
    public ResultCallback callback;
    public BroadcastReceiver resultReceiver;
    public ActivityResultMethod(int type, Context context, Map<String, Object> otherParams) {
        super(type, context);

        if(resultReceiver == null) {
            resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering first means the receiver handles at most one broadcast, even
                    // if the sender fires again.
                    stopListening();
                    if(intent != null && intent.getExtras() != null) {
                        // The outcome is wrapped as an Intent stored under the "data" extra, and
                        // "pay_result" is read from that inner Intent's extras.
                        Intent data = intent.getExtras().getParcelable("data");
                        if(data != null && data.getExtras() != null) {
                            String result = data.getExtras().getString("pay_result");
                            // The literal is on the left, so a missing "pay_result" is safe here,
                            // but any value other than "success" or "fail", including null,
                            // produces no callback.
                            if("success".equalsIgnoreCase(result)) {
                                invokeCallback(0, null, callback);
                            } else if ("fail".equalsIgnoreCase(result)) {
                                notifyPayFailed(callback);
                            }
                        } else {
                            notifyPayFailed(callback);
                        }
                    } else {
                        notifyPayFailed(callback);
                    }
                }
            };
            registerResultReceiver();
        }
    }

    private void stopListening() {
        unregisterResultReceiver();
    }

    /**
     * Posts to the main thread so callers get results there whatever thread the broadcast came on;
     * a null callback drops the result.
     */
    private void invokeCallback(final int resultCode, final String data, final ResultCallback callback) {
        if(callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(resultCode, data, null);
                }
            });
        }
    }

    private void notifyPayFailed(ResultCallback callback) {
        // Failures always use code 1 with a fixed message, whether the result said "fail" or the
        // extras were missing.
        invokeCallback(1, "付款失败", callback);
    }

    private void registerResultReceiver() {
        // With no context nothing is registered, so no result can ever be delivered.
        if (context == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only sees broadcasts whose action equals this exact string.
        intentFilter.addAction("HummerOneCarExternalActivity_ON_ACTIVITY_RESULT");
        LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);
    }

    private void unregisterResultReceiver() {
        if (context != null && resultReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            // Nulling the field makes a later release call skip unregistering a receiver that has
            // already been removed.
            resultReceiver = null;
        }
    }

    @Override
    public void doPay(final Map<String, Object> params, ResultCallback callback) {
        // Null params return without calling the callback, so the caller gets no result.
        if(params == null) {
            return;
        }
        this.callback = callback;
        String prepayId = (String)params.get("prepayid");
        // The context must be a FragmentActivity or the cast throws; the "prepayid" value must be
        // a String or null.
        YunshanfuPayBridge.startPay((FragmentActivity)context, null, null,prepayId, SCENE_PAY);
    }

    @Override
    public void release() {
        super.release();
        unregisterResultReceiver();
    }
}
