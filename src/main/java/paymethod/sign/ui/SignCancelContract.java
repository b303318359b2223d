/*
 * Defines the view that shows a cancel request's loading state and result, and the call that sends
 * the request.
 */
package paymethod.sign.ui;

import android.app.Activity;

public interface SignCancelContract {

    interface SignView {
        void  showError(String errorMsg);
        void  showMessage(String msg);
        void showLoading();
        void hideLoading();
        Activity getActivity();
    }

    interface Canceller {
        void cancelSign();
    }
}
