/*
 * Keeps one shared timeout progress dialog, separate from the one in LoadingDialogUtils. It holds
 * one message and cancel rule for normal display and a second pair for its timed-out state.
 */
package app.login.util;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.utils.TimeOutProgressDialogFragment;

public class TimeOutLoadingUtils {

    public static TimeOutProgressDialogFragment dialog;

    public synchronized static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Clearing the reference makes the next show build a new fragment. Both methods lock
            // on the class.
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示超时loading
     *
     * @param activity
     * @param message           转菊花展示的文案
     * @param messageWhenTiemOut 超时展示的文案
     * @param isCanCancel
     * @param isCanCancelOntimeOut
     */
    public synchronized static void showTimeOutLoading(FragmentActivity activity, String message, String messageWhenTiemOut, boolean isCanCancel, boolean isCanCancelOntimeOut) {
        if (activity == null) {
            return;
        }
        if (dialog == null) {
            dialog = new TimeOutProgressDialogFragment();
        }
        // While a dialog is attached, further calls return without changing either message.
        if (dialog.isAdded()) {
            return;
        }
        try {
            dialog.setContent(message, isCanCancel);
            dialog.setTimeOutContent(messageWhenTiemOut, isCanCancelOntimeOut);
            dialog.show(activity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
