/*
 * Drives Alipay payments. launch runs PayTask.payV2 on a new background thread, copies the
 * answer's resultStatus, result and memo into a Route2, and posts it to the listener on the main
 * thread. initWithContext instead opens a URL as an activity in a new task. The listener is read
 * only when the answer arrives, so setListener must come before that moment. After release, a late
 * answer is dropped.
 */
package app.pay.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.core.base.util.ThreadUtils;
import app.pay.api.PayCallback;
import app.pay.api.PayGateway;
import app.statusbar.AppSigner;

/**
 * The Alipay gateway: pays an order string through Alipay's SDK, or opens an Alipay page (such as an authorisation)
 * by its URL.
 */
public class PayGatewayImpl implements PayGateway {

    public Context context;
    public String appId;
    public PayCallback listener;

    public PayGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(Context appCtx, String appId) {
        // Replaces the context given to the constructor; isAvailable checks against whichever
        // context was set last.
        this.context = appCtx;
        this.appId = appId;
    }

    /** Opens the Alipay page at the given URL. */
    @Override
    public void initWithContext(Context appCtx, String params) {
        this.context = appCtx;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params));
        // Needed because appCtx may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appCtx.startActivity(intent);
    }

    @Override
    public boolean isAvailable() {
        // Answers false when Alipay is missing, so the caller can avoid launch.
        return AppSigner.isAlipayInstalled(context);
    }

    @Override
    public void launch(final Activity activity, final String payParams) {
        new Thread(() -> {
            // payV2 blocks until Alipay finishes, which is why it runs on its own thread rather
            // than the caller's.
            Map<String, String> answer = new PayTask(activity).payV2(payParams, true);
            final Route2 response = new Route2();
            response.resultStatus = answer.get("resultStatus");
            response.result = answer.get("result");
            response.memo = answer.get("memo");
            ThreadUtils.runOnMainThread(() -> {
                // A null listener, for example after release, means the answer is silently
                // dropped.
                if (listener != null) {
                    listener.onPayResult(response);
                }
            });
        }).start();
    }

    @Override
    public void setListener(PayCallback payCallback) {
        listener = payCallback;
    }

    @Override
    public void release() {
        // Clearing the context makes a later isAvailable call depend on init or initWithContext
        // setting it again.
        listener = null;
        context = null;
    }
}
