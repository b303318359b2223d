package pay.sign.payment;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.SystemUtil;

import app.core.base.widget.dialog.DialogBuilder;

/**
 * The sign pages' message dialogs: one button that closes the dialog, and the page too when asked.
 */
public class PayDialogHelper {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static void showTipDialog(final Activity activity, String message, final boolean finishOnClose) {
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setContent(null, message);
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveButton(activity.getString(R.string.one_payment_me_known));
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                if (finishOnClose) {
                    activity.finish();
                }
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

    public static boolean isQqPayAvailable(Context context) {
        return SystemUtil.isAppInstalled(context, QQ_PACKAGE);
    }
}
