/*
 * Implements all three hook interfaces by forwarding: success calls the listener's onResult, and
 * error calls the callback's onComplete.
 */
package app.pay.listener;

import app.pay.api.PayEventListener;
import app.pay.api.PayListener;
import app.pay.api.PayResultHandler;
import app.pay.callback.PayCompleteCallback;
import pay.callback.PayResultListener;

public class PayEventAdapter implements PayEventListener, PayListener, PayResultHandler {

    public PayEventAdapter() {
    }

    @Override
    public void onSuccess(PayResultListener payResultListener) {
        // A null listener or callback is ignored, so either hook may be called with null.
        if (payResultListener != null) {
            payResultListener.onResult();
        }
    }

    @Override
    public void onError(PayCompleteCallback payCallback) {
        if (payCallback != null) {
            payCallback.onComplete();
        }
    }
}
