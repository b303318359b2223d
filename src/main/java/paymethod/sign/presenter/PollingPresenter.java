/*
 * Polls the signing status on a CountDownTimer. startPolling runs requestStatus on each tick and
 * once more at the end. Any reply with errNo 0 and status 1 or 2 stops the shared timer and shows
 * success or failure. The tick, finish and reply callbacks first check that the activity still
 * exists and is not finishing.
 */
package paymethod.sign.presenter;

import android.app.Activity;
import android.os.CountDownTimer;

import com.didi.payment.paymethod.server.global.response.SignPollingQueryResp;

import app.sign.model.SignRange;
import paymethod.server.sign.SignRequestClient;
import paymethod.server.sign.SignRequestClientImpl;
import net.callback.NetCallback;
import paymethod.sign.ui.PollingContract;

import java.io.IOException;

public class PollingPresenter implements PollingContract.Poller {
    public static final int pollBizType = 183;

    public CountDownTimer timer;
    public PollingContract.PollingView view;
    public SignRequestClient client;

    public PollingPresenter(PollingContract.PollingView view) {
        this.view = view;
        client = new SignRequestClientImpl(view.getActivity());
    }

    @Override
    public void startPolling(final int pollTimes, final int interval) {
        // Zero or negative arguments start nothing and leave any running timer in place.
        if (pollTimes <= 0 || interval <= 0) {
            return;
        }

        // Cancels any earlier timer before the field is replaced.
        if (timer != null) {
            timer.cancel();
        }

        final int duration = interval * 1000;
        view.showLoading();
        // Runs pollTimes intervals in total; for example, pollTimes 3 and interval 2 give a
        // duration of 2000 and a total of 6000 ms.
        timer = new CountDownTimer(pollTimes * duration, duration) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isViewGone()) {
                    cancel();
                    return;
                }
                // number of the poll derived from the remaining time
                int current = pollTimes - (int) (millisUntilFinished / duration);
                requestStatus(current);
            }

            @Override
            public void onFinish() {
                if (isViewGone()) {
                    return;
                }
                view.hideLoading();
                // The last poll is numbered pollTimes; its reply can still show success or failure
                // after the loading is hidden.
                requestStatus(pollTimes);
            }
        };
        timer.start();
    }

    private void requestStatus(int count) {
        SignRange signRange = new SignRange();
        signRange.start = pollBizType;
        signRange.end = count;

        client.queryPollingStatus(signRange, new NetCallback<SignPollingQueryResp>() {
            @Override
            public void onSuccess(SignPollingQueryResp response) {
                if (isViewGone()) {
                    timer.cancel();
                    return;
                }
                if (response != null){
                    if (response.errNo == 0) {
                        int status = response.status;
                        // Any other status leaves the timer running for the next tick.
                        if (status == 1) {
                            view.hideLoading();
                            view.showSuccess(response.hintMsg);
                            timer.cancel();
                        } else if (status == 2) {
                            view.hideLoading();
                            view.showFailure(response.hintMsg);
                            timer.cancel();
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private boolean isViewGone() {
        Activity activity = view.getActivity();
        return activity == null || activity.isFinishing();
    }
}
