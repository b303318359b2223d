package ext.lib.payment.creditcard.bind.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.payment.creditcard.china.model.AddCardActivityParam;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddActivity;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddSuccessActivity;

/**
 * Opens the China add-card page for a caller and tells it how the page ended: a bound card shows the success page
 * and answers true; leaving the page answers false.
 */
public final class CreditCardNavigator {

    /** Told once how the add-card page ended. */
    public interface Listener {
        void onResult(boolean bound);
    }

    private static Listener listener;

    private CreditCardNavigator() {
    }

    public static void startAddCard(Context context, AddCardActivityParam param, Listener l) {
        listener = l;
        Intent intent = new Intent(context, CreditCardAddActivity.class);
        intent.putExtra(CreditCardAddActivity.CARD_PARAM_KEY, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void onPageEntered() {
        CreditCardTracker.trackEvent(null, "pas_creditcard_sw");
    }

    public static void onBindSucceeded(Activity activity) {
        activity.startActivity(new Intent(activity, CreditCardAddSuccessActivity.class));
        answer(true);
    }

    public static void onBindCanceled(Activity activity) {
        answer(false);
    }

    private static void answer(boolean bound) {
        Listener l = listener;
        listener = null;
        if (l != null) {
            l.onResult(bound);
        }
    }
}
