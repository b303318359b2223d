package paysdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;

/**
 * The pay SDK's entry for the sign pages: opens the password-free sign page of the no-password action, or the
 * credit-card page.
 */
public class PayServiceProvider {

    public static final String ACTION_NO_PASSWORD = "com.didi.sdk.payment.nopassword";

    public static PayServiceProvider createService() {
        return new PayServiceProvider();
    }

    /** Opens the no-password page for the parameters; its answer comes back under the request code. */
    public void bindNoPassword(Activity activity, DIdiNoPasswordData.Param param, int requestCode) {
        Intent intent = new Intent(ACTION_NO_PASSWORD);
        intent.putExtra("noPasswordParam", param);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the credit-card page for the card's user; its answer comes back to the fragment under the request code. */
    public void bindCreditCard(Fragment fragment, DidiCreditCardData.Param param, int requestCode) {
        CreditCardActivity.queryAndStart(fragment, requestCode, param);
    }
}
