package paysdk;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.payment.DIdiNoPasswordData;

/**
 * The pay SDK's entry for the sign pages: opens the password-free sign page of the no-password action.
 */
public class PayServiceProvider {

    public static final String ACTION_NO_PASSWORD = "com.didi.sdk.payment.nopassword";

    public static PayServiceProvider createService() {
        return new PayServiceProvider();
    }

    /** Opens the credit-card page for the card's user; its answer comes back to the activity under the request code. */
    public void bindCreditCard(Activity activity, com.didi.sdk.payment.DidiCreditCardData.Param param, int requestCode) {
        com.didi.sdk.payment.creditcard.view.CreditCardActivity.queryAndStart(activity, requestCode, param);
    }

    /** Opens the no-password page for the parameters; its answer comes back under the request code. */
    public void bindNoPassword(Activity activity, DIdiNoPasswordData.Param param, int requestCode) {
        Intent intent = new Intent(ACTION_NO_PASSWORD);
        intent.putExtra("noPasswordParam", param);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
