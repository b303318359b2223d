/*
 * Two static helpers that show payment dialogs. showAlipayNotInstalledDialog builds an
 * AlertDialogFragment with a message, two buttons and an info icon and shows it through the given
 * FragmentManager under the tag fragmentName; showConfirmDialog shows a one-button DialogBuilder
 * dialog with only a subtitle.
 */
package pay.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;
import com.didi.sdk.view.dialog.AlertDialogFragment;

import app.core.base.widget.dialog.DialogBuilder;

/**
 * Helpers that show payment dialogs.
 */
@Deprecated
public class PaymentDialogs {

    /**
     * Shows the dialog telling that Alipay is not installed.
     */
    public static void showAlipayNotInstalledDialog(final Context context, final FragmentManager fragmentManager,
                                                    String fragmentName) {
        // A null context returns without showing anything; fragmentManager is not checked and is
        // used as given.
        if (context == null) {
            return;
        }

        AlertDialogFragment.Builder b = new AlertDialogFragment.Builder(context)
                .setMessage(context.getString(R.string.one_payment_dialog_alipay_not_install_content))
                .setPositiveButton(context.getString(R.string.one_payment_to_download), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment which, View view) {
                        // Both buttons only dismiss the dialog; no other action runs on either
                        // tap.
                        which.dismiss();
                    }
                }).setNegativeButton(context.getString(R.string.cancel), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment which, View view) {
                        which.dismiss();
                    }
                }).setIcon(R.drawable.common_dialog_icon_info);

        AlertDialogFragment alert = b.create();
        alert.show(fragmentManager, fragmentName);
    }

    /**
     * Unlike the helper above, there is no null check: context is dereferenced for its resources,
     * so it must be non-null.
     */
    public static void showConfirmDialog(Context context, String subTitle) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setContent(null, subTitle);
        builder.setPositiveButton(context.getResources().getString(R.string.confirm));
        builder.setButtonType(CommonDialog.ButtonType.ONE);
        builder.setClickListener(null);
        builder.show();
    }
}
