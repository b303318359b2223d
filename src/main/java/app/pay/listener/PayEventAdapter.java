package app.pay.listener;

import app.pay.api.PayEventListener;
import app.pay.callback.PayCompleteCallback;
import pay.callback.PayResultListener;

public class PayEventAdapter implements PayEventListener {

    public PayEventAdapter() {
    }

    @Override
    public void onSuccess(PayResultListener payResultListener) {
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
