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

    /** Shows a title with one button. */
    public static void showDialog(Activity activity, String title, String button, DialogCallback callback) {
        showDialogWithOptions(activity, title, null, button, true, callback);
    }

    /** Shows a title and message with one button on the given screen. */
    public static void showDialogWithFragmentManager(Activity activity, FragmentManager manager, String title, String message,
                                                     String button, boolean cancelable, DialogCallback callback) {
        showDialogWithOptions(activity, title, message, button, cancelable, callback);
    }

    /** Shows a title and message with one button; the callback hears the button, not a cancel. */
    public static void showDialogWithOptions(Activity activity, String title, String message, String button,
                                             boolean cancelable, final DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> {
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
