package payment.card;

import android.app.Activity;

import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;

/**
 * The sign pages of the pay-method list's sign channels: the wallet's sign list, where a channel
 * is signed or cancelled; the list reloads when it comes back with RESULT_OK.
 */
public final class CardSignRouter {

    private CardSignRouter() {
    }

    public static void openSign(Activity activity, int requestCode, boolean fromList) {
        SignListActivity.startForResult(activity, requestCode);
    }

    public static void openUnsign(Activity activity, int requestCode) {
        SignListActivity.startForResult(activity, requestCode);
    }
}
