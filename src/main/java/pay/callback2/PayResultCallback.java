/*
 * Callback for payment outcomes: plain success, or a deduction's success or failure with message,
 * extra and url.
 */
package pay.callback2;

import com.client.sdk.base.view.LoadingView;

@Deprecated
public interface PayResultCallback extends LoadingView {
    void onSuccess();

    void onDeductSuccess(String msg, String extra, String url);

    void onDeductFailure(String msg, String extra, String url);
}
