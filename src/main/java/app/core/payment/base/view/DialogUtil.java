package app.core.payment.base.view;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

/**
 * The callbacks of the pay modules' dialogs.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Shows a message with one button; the callback hears the button. */
    public static void showDialog(Activity activity, FragmentManager manager, String message, final DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .show();
    }

    /** Told when the dialog's confirm button is pressed. */
    public interface DialogCallback {
        void onConfirm();
    }

    /** Told which button of the account-insurance dialog is pressed. */
    public interface InsuranceCallback {
        void onConfirm();

        void onCancel();
    }
}
