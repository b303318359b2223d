/*
 * Shows an alert with an icon, an optional title, a message and one confirm button. Clicking the
 * button dismisses the alert and, when finishOnClose is set, also finishes the calling activity.
 * showMessage is the info-icon, untitled, non-finishing form of showIconDialog.
 */
package lib.global.sdk.pay.sign.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.payment.R;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;

/**
 * The international sign pages' message alerts: an icon, a message and one button that closes the alert, and the
 * page too when asked.
 */
public class SignDialogHelper {

    public static void showIconDialog(final FragmentActivity activity, AlertController.IconType icon, String title,
                                      String message, final boolean finishOnClose) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity).setIcon(icon);
        // A null title leaves the builder's title unset, so the alert shows the message under the
        // icon alone.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.one_payment_me_known), new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialog, View which) {
                dialog.dismiss();
                if (finishOnClose) {
                    activity.finish();
                }
            }
        });
        // The fragment is shown with a null tag, so it cannot be looked up later by tag.
        builder.create().show(activity.getSupportFragmentManager(), null);
    }

    public static void showMessage(FragmentActivity activity, String message) {
        showIconDialog(activity, AlertController.IconType.INFO, null, message, false);
    }
}
