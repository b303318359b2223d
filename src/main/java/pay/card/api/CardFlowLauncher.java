/*
 * Contract for launching the add, verify and delete card flows from a fragment or an activity;
 * each call takes a request code and the parameter object of its operation.
 */
package pay.card.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;

public interface CardFlowLauncher {

    void addCardFromFragment(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam data);

    void addCardFromActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam data);

    void verifyCardFromFragment(Fragment fragment, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam data);

    /**
     * Verifying from an activity needs a FragmentActivity, while adding from an activity accepts
     * any Activity.
     */
    void verifyCardFromActivity(FragmentActivity activity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam data);

    /**
     * Deletion has only a FragmentActivity entry point, with no fragment variant.
     */
    void deleteCard(FragmentActivity activity, int requestCode, DidiGlobalDeleteCardData.DeleteCardParam data);
}
