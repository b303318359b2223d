/*
 * Builds the sign pages' alert dialogs on DialogBuilder, taking the button texts from the pay
 * strings. Every single-button tip goes through showTipDialog into showSingleButtonDialog. The
 * message, not-installed and version-too-low helpers keep the page open; only a caller that passes
 * finishOnClose as true closes it. A confirm dialog runs its action on the positive button only.
 */
package pay.sign.payment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.SystemUtil;

import app.core.base.widget.dialog.DialogBuilder;

/**
 * The sign pages' message dialogs: one button that closes the dialog, and the page too when asked.
 */
public class PayDialogHelper {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * activity is used both to build the dialog and, when finishOnClose is true, to be finished
     * once the user taps the button.
     */
    public static void showTipDialog(final Activity activity, String message, final boolean finishOnClose) {
        showSingleButtonDialog(activity, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishOnClose) {
                    activity.finish();
                }
            }
        });
    }

    /** Two buttons: confirm runs the action, cancel only closes. */
    public static void showConfirmDialog(Activity activity, String title, String message, final View.OnClickListener onConfirm) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setContent(title, message);
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveButton(activity.getString(R.string.one_payment_confirm));
        dialog.setNegativeButton(activity.getString(R.string.cancel));
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                // The listener receives null as its View, so it must not read the view it is
                // given.
                onConfirm.onClick(null);
            }
        });
        dialog.show();
    }

    /** One button that runs the action. */
    public static void showSingleButtonDialog(Activity activity, String message, final View.OnClickListener onClose) {
        DialogBuilder dialog = new DialogBuilder(activity);
        // No title is set, so only the message shows.
        dialog.setContent(null, message);
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveButton(activity.getString(R.string.one_payment_me_known));
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                // onClose must not be null, because it is called without a check when the button
                // is pressed.
                onClose.onClick(null);
            }
        });
        dialog.show();
    }

    public static void showMessageDialog(Activity activity, String message) {
        showTipDialog(activity, message, false);
    }

    public static void showWeixinNotInstalledDialog(Activity activity) {
        showTipDialog(activity, activity.getString(R.string.one_payment_wx_not_installed), false);
    }

    public static void showWeixinVersionTooLowDialog(Activity activity) {
        showTipDialog(activity, activity.getString(R.string.one_payment_wx_version_too_low), false);
    }

    /**
     * True only when the package that QQ_PACKAGE names is installed; nothing else about the app is
     * checked.
     */
    public static boolean isQqPayAvailable(Context context) {
        return SystemUtil.isAppInstalled(context, QQ_PACKAGE);
    }
}
