/*
 * Dialog confirm handler that retries a failed sign cancellation by calling the presenter's
 * onStatusError again with the callback's stored channel, cmbParam and scene.
 */
package app.wallet.sign;

import app.core.payment.base.view.DialogUtil.DialogCallback;

public class CancelRetryListener implements DialogCallback {

    private final CancelSignCallback callback;

    public CancelRetryListener(CancelSignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.presenter.onStatusError(callback.channelId, callback.cmbParam, callback.signScene);
    }
}
