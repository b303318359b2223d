/*
 * Declares the same success and error hooks again; PayEventAdapter is its implementation.
 */
package app.pay.api;

import app.pay.callback.PayCompleteCallback;
import pay.callback.PayResultListener;

public interface PayResultHandler {

    public void onSuccess(PayResultListener payResultListener);

    public void onError(PayCompleteCallback payCallback);
}
