/*
 * Waits frequency seconds and then asks CardBindPresenter to poll again, passing the next attempt
 * number along with the settings held in its PollCallback.
 */
package app.payment.bind.presenter;

import android.os.CountDownTimer;

public class RetryTimer extends CountDownTimer {

    public final PollCallback pollCallback;
    public final int attempt;

    public RetryTimer(PollCallback pollCallback, long millisInFuture, long countDownInterval, int attempt) {
        super(millisInFuture, countDownInterval);
        this.pollCallback = pollCallback;
        this.attempt = attempt;
    }

    @Override
    public void onFinish() {
        pollCallback.presenter.startPolling(
                pollCallback.param, pollCallback.channelId, pollCallback.frequency,
                pollCallback.pollingTimes, attempt);
    }

    /**
     * Ticks are ignored; the interval equals the full delay, so only onFinish acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }
}
