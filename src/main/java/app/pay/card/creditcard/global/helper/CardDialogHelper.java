package app.pay.card.creditcard.global.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The card flows' confirm dialog: the message, a confirm button and a cancel button; each runs its listener (null
 * only closes the dialog).
 */
public final class CardDialogHelper {

    private CardDialogHelper() {
    }

    public static AlertDialog show(Activity activity, String message, final View.OnClickListener confirm,
                                   final View.OnClickListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (confirm != null) {
                        confirm.onClick(null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (cancel != null) {
                        cancel.onClick(null);
                    }
                })
                .show();
    }
}
