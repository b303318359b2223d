/*
 * Defines the view that a polling presenter reports to, and the call that starts polling every
 * interval seconds.
 */
package paymethod.sign.ui;

import android.app.Activity;

public interface PollingContract {
    interface PollingView {
        void showSuccess(String hintMsg);
        void showFailure(String hingMsg);
        void showLoading();
        void hideLoading();
        Activity getActivity();
    }

    interface Poller {
        void startPolling(int pollTimes, int interval);
    }
}
