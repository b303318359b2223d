/*
 * Handles one sign-status poll response for LegacyCardBindPresenter and decides whether the flow
 * ends or another poll is scheduled. Only an errno 0 response with status 1 or 2 ends polling. A
 * null body, a network failure, a nonzero errno, status 0 and any other status all go through
 * scheduleRetry, which stops once the attempt limit is passed.
 */
package app.payment.bind.presenter;

import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.omega.sdk.Omega;

import app.payment.sdk.base.model.NetCallback;
import app.common.util.StringUtils;

import java.io.IOException;

public class LegacyPollCallback extends NetCallback<SignStatus> {

    /**
     * Snapshot of the poll that produced this callback; LegacyRetryTimer reads these values to
     * issue the next one.
     */
    public final LegacyCardBindPresenter presenter;
    public final int attempt;
    public final int pollingTimes;
    public final long frequency;
    public final DidiCreditCardData.Param param;
    public final int channelId;

    public LegacyPollCallback(LegacyCardBindPresenter presenter, int attempt, int pollingTimes, long frequency,
                              DidiCreditCardData.Param param, int channelId) {
        this.presenter = presenter;
        this.attempt = attempt;
        this.pollingTimes = pollingTimes;
        this.frequency = frequency;
        this.param = param;
        this.channelId = channelId;
    }

    /**
     * For example, attempt 3 with pollingTimes 3 gives nextAttempt 4, which exceeds the limit, so
     * the loader is dismissed and the failure toast shown. Attempt 2 instead waits frequency
     * seconds (frequency 2 gives 2000 ms) before polling attempt 3. A limit of 0 or less still
     * allows the first poll, since the presenters always start at attempt 1.
     */
    private void scheduleRetry() {
        int nextAttempt = attempt + 1;
        if (nextAttempt > pollingTimes) {
            LegacyCardBindPresenter.getView(presenter).dismissLoading();
            LegacyCardBindPresenter.getView(presenter).showToast(
                    LegacyCardBindPresenter.getView(presenter).getString(R.string.one_payment_open_nopassword_fail));
        } else {
            new LegacyRetryTimer(this, frequency * 1000, frequency * 1000, nextAttempt).start();
        }
    }

    @Override
    public void onRequestFailure(IOException e) {
        scheduleRetry();
    }

    @Override
    public void onRequestSuccess(SignStatus signStatus) {
        if (signStatus == null) {
            scheduleRetry();
            return;
        }
        if (signStatus.errno == 0) {
            switch (signStatus.status) {
                //处理中
                case 0:
                    scheduleRetry();
                    break;
                //签约成功
                case 1:
                    LegacyCardBindPresenter.getView(presenter).dismissLoading();
                    LegacyCardBindPresenter.getView(presenter).showHint(signStatus.hintMsg);
                    LegacyCardBindPresenter.getView(presenter).onSuccess();
                    Omega.trackEvent("tone_p_x_wpay_suc_ck");
                    break;
                //签约失败
                case 2:
                    LegacyCardBindPresenter.getView(presenter).dismissLoading();
                    // A non-empty pending md from the presenter replaces the server hint as the
                    // toast text.
                    if (!StringUtils.isEmpty(LegacyCardBindPresenter.getPendingMd(presenter))) {
                        LegacyCardBindPresenter.getView(presenter).showToast(LegacyCardBindPresenter.getPendingMd(presenter));
                    } else {
                        LegacyCardBindPresenter.getView(presenter).showToast(signStatus.hintMsg);
                    }
                    break;
                default:
                    scheduleRetry();
                    break;
            }
        } else {
            scheduleRetry();
        }

    }

}
