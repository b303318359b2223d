package eid.guide;

import androidx.fragment.app.FragmentActivity;

import e.g.v0.a.detectdialog.StepCallback;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.ui.capture.CapturePresenter;
import jalnovel.ui.capture.UploadPresenter;
import sdk.safety.onesdk.core.ui.capture.TipListener;

/**
 * The capture layer of the eID card step (read over NFC): its tip page's buttons come here; a
 * user who cannot find the phone's NFC ends the step as NFC unavailable, which the flow's retry
 * callback turns into the card's backup cards when it has any.
 */
public class RetryGuideView extends CapturePresenter implements TipListener {

    public int failRetryTimes;
    public UploadListener retryCallback;

    public RetryGuideView(FragmentActivity host, DetectParam param, UploadPresenter presenter) {
        super(host, param, presenter, (StepCallback) JalnoVel.getListener());
    }

    public void setFailRetryTimes(int times) {
        failRetryTimes = times;
    }

    public void setRetryCallback(UploadListener callback) {
        retryCallback = callback;
    }

    public void onNfcNotFound() {
        if (retryCallback != null) {
            retryCallback.bindView(ResultCode.NfcUnavailable);
        }
    }

    @Override
    public void onClose() {
        confirmExit();
    }

    @Override
    public void onCapture() {
        onCollectAction();
    }
}
