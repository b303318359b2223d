/*
 * Implements the card launcher by passing each request straight to the screen or flow that serves
 * it, and keeps no state between calls. Adds from a fragment and from an activity share cardParam,
 * which fills the session token and suuid and copies the caller's order fields. Verify and delete
 * pass the caller's data through unchanged.
 */
package pay.card.flow;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.global.activity.GlobalCreditCardDeleteActivity;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;

import base.common.util.CommonParams;
import creditcard.global.verify.presenter.WithdrawFlow;
import device.info2.PackageUtils;
import pay.card.api.CardFlowLauncher;

/**
 * The international card flows: adding opens the card page (CreditCardActivity, which asks the wallet first whether a
 * card is linked), verifying a pending card runs the withdraw check (WithdrawFlow), deleting unlinks the card
 * (GlobalCreditCardDeleteActivity). Each ends in the caller's onActivityResult with its request code.
 */
public class CardFlowImpl implements CardFlowLauncher {

    @Override
    public void addCardFromFragment(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam data) {
        // The fragment's own context is the one cardParam reads the session token with.
        CreditCardActivity.queryAndStart(fragment, requestCode, cardParam(fragment.getContext(), data));
    }

    @Override
    public void addCardFromActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam data) {
        CreditCardActivity.queryAndStart(activity, requestCode, cardParam(activity, data));
    }

    @Override
    public void verifyCardFromFragment(Fragment fragment, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam data) {
        // A fresh WithdrawFlow for each verify, so nothing carries over from an earlier check; the
        // fragment form and the activity form differ only in the entry method they call.
        new WithdrawFlow().startFromFragment(fragment, requestCode, data);
    }

    @Override
    public void verifyCardFromActivity(FragmentActivity activity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam data) {
        new WithdrawFlow().start5(activity, requestCode, data);
    }

    @Override
    public void deleteCard(FragmentActivity activity, int requestCode, DidiGlobalDeleteCardData.DeleteCardParam data) {
        GlobalCreditCardDeleteActivity.launch(activity, requestCode, data);
    }

    /**
     * The token and suuid are read from the app on every call, but the four order fields are
     * copied only when data is given, so null data still yields a param with those fields left at
     * their defaults.
     */
    static DidiCreditCardData.Param cardParam(Context context, DidiGlobalAddCardData.AddCardParam data) {
        DidiCreditCardData.Param param = new DidiCreditCardData.Param();
        param.token = CommonParams.getParam(context, "token");
        param.suuid = PackageUtils.getSuuid();
        // Set on every add, whatever the caller passed.
        param.isNeedQueryResult = true;
        if (data != null) {
            param.bindType = data.bindType;
            param.orderId = data.orderId;
            param.isSignAfterOrder = data.isSignAfterOrder;
            param.productLine = data.productLine;
        }
        return param;
    }
}
