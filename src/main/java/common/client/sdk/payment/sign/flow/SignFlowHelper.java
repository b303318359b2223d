/*
 * Starts a signed payment channel's detail activity with an intent that carries an int "channel"
 * extra and a string "activity_msg" extra. Each channel has its own fixed code and page. The
 * credit-card page also receives the SignInfo under "SIGN_INFO". The two dialog helpers pass their
 * arguments straight to PayDialogHelper.
 */
package common.client.sdk.payment.sign.flow;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.pay.sign.CreditCardDetailActivity;
import com.didi.sdk.pay.sign.PaypalDetailActivity;
import com.didi.sdk.pay.sign.QQDetailActivity;
import com.didi.sdk.pay.sign.SignAlipayActivity;
import com.didi.sdk.pay.sign.SignBankActivity;
import com.didi.sdk.pay.sign.SignWechatActivity;
import com.didi.sdk.pay.sign.model.SignInfo;

import pay.sign.payment.PayDialogHelper;

/**
 * Opens a signed channel's detail page from the sign list (its channel and activity message as extras) and shows
 * the list's sign messages.
 */
public class SignFlowHelper {

    /**
     * Each open method pairs a page with a fixed channel code, and the page reads that code from
     * the "channel" extra.
     */
    public static void openAlipayDetail(Activity activity, String activityMsg) {
        open(activity, SignAlipayActivity.class, 134, activityMsg);
    }

    public static void openWechatDetail(Activity activity, String activityMsg) {
        open(activity, SignWechatActivity.class, 133, activityMsg);
    }

    public static void openBankDetail(Activity activity, String activityMsg) {
        open(activity, SignBankActivity.class, 136, activityMsg);
    }

    public static void openQqDetail(Activity activity, String activityMsg) {
        open(activity, QQDetailActivity.class, 144, activityMsg);
    }

    public static void openPaypalDetail(Activity activity, String activityMsg) {
        open(activity, PaypalDetailActivity.class, 152, activityMsg);
    }

    public static void openCreditCardDetail(Activity activity, String activityMsg, SignInfo signInfo) {
        // Builds the intent through intent() rather than open(), so SIGN_INFO can be added before
        // the activity starts.
        activity.startActivity(intent(activity, CreditCardDetailActivity.class, 150, activityMsg).putExtra("SIGN_INFO", signInfo));
    }

    /**
     * finishOnClose is passed unchanged to showTipDialog.
     */
    public static void showHintMessage(Activity activity, String message, boolean finishOnClose) {
        PayDialogHelper.showTipDialog(activity, message, finishOnClose);
    }

    public static void showSignError(Activity activity, String message) {
        PayDialogHelper.showMessageDialog(activity, message);
    }

    private static void open(Activity activity, Class<?> page, int channel, String activityMsg) {
        activity.startActivity(intent(activity, page, channel, activityMsg));
    }

    /**
     * putExtra returns the intent, so both extras are chained onto the new intent.
     */
    private static Intent intent(Activity activity, Class<?> page, int channel, String activityMsg) {
        return new Intent(activity, page).putExtra("channel", channel).putExtra("activity_msg", activityMsg);
    }
}
