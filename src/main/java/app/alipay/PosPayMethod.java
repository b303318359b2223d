/*
 * Starts a payment through PosPayManager using the order id, trade id, amount and QR code from
 * params, then maps its success, cancel and failure callbacks to codes 0, 2 and 1. Each result is
 * posted to the main thread before the callback runs.
 */
package app.alipay;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.xiaoju.nova.pospay.PosPayParams;

import java.util.Map;

import app.pay.sign.MainThreadUtil;
import pospay.sdk.api.PosPayListener;
import pospay.sdk.api.PosPayManager;

public class PosPayMethod extends PayMethod2 {
    public static final String TAG6 = "PosPayMethod";

    /**
     * The params map is ignored here; doPay reads its own.
     */
    public PosPayMethod(int type, Context context, Map<String, Object> params) {
        super(type, context);
    }

    /**
     * A null callback skips the post entirely.
     */
    private void callResult(final int code, final String msg, final ResultCallback callback) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(code, msg, null);
                }
            });
        }
    }

    @Override
    public void doPay(Map<String, Object> params, final ResultCallback callback) {
        String qr_code = "";
        String phx_order_id = "";
        String pay_amount = "";
        String out_trade_id = "";
        if (params != null) {
            // Once params is non-null, each missing key yields null rather than the empty-string
            // default.
            out_trade_id = (String) params.get("out_trade_id");
            phx_order_id = (String) params.get("phx_order_id");
            pay_amount = (String) params.get("pay_amount");
            qr_code = (String) params.get("qr_code");
        }
        PosPayParams payParams = new PosPayParams();
        payParams.outTradeId = out_trade_id;
        payParams.orderId = phx_order_id;
        // A null or unparsable amount reports a failure and no payment starts.
        try {
            payParams.payAmount = Integer.parseInt(pay_amount);
        } catch (Exception e) {
            callResult(1, "", callback);
            return;
        }
        payParams.qrCode = qr_code;
        // Requires the context to be a FragmentActivity.
        PosPayManager.pay((FragmentActivity) context, payParams, new PosPayListener() {
            @Override
            public void onSuccess() {
                callResult(0, "ok", callback);
            }

            @Override
            public void onCancel() {
                // Code 2 keeps cancellation apart from failure.
                callResult(2, "cancel", callback);
            }

            @Override
            public void onFailed() {
                callResult(1, "", callback);
            }
        });
    }
}
