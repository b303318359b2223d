/*
 * Handles the wallet's answer to a send-code request made from the phone popup. A failing or empty
 * answer shows a toast and leaves the phone popup open. A successful answer copies the popup's
 * card, phone, CVV and country state, read through InputPhoneFragment's static accessors, into the
 * arguments of a new VerifyCodeFragment. It hands on the pay-token listener and then swaps the
 * popups.
 */
package internal.app.payment.creditcard.china.unionpay;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.china.unionpay.InputPhoneFragment;
import com.didi.payment.creditcard.china.unionpay.SignStatus;
import com.didi.payment.creditcard.china.unionpay.VerifyCodeFragment;

import java.io.IOException;

import lib.shared.payment.base.dialog.ToastUtil;
import internal.foundation.net.service.NetService;

/**
 * The answer to the phone popup's code request: once the wallet has sent the code, the phone popup closes and the
 * code popup opens with the card, the phone and its country; otherwise the wallet's reason is shown.
 */
public class SendCodeCallback implements NetService.Callback<SignStatus> {

    private final InputPhoneFragment fragment;

    public SendCodeCallback(InputPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignStatus value) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity to show a toast or the next popup
        // in, so the answer is dropped.
        if (activity == null) {
            return;
        }
        // A null answer still shows a toast, with empty text; any nonzero errNo shows the wallet's
        // errMsg.
        if (value == null || value.errNo != 0) {
            Toast.makeText(activity, value == null ? "" : value.errMsg, Toast.LENGTH_LONG).show();
            return;
        }
        boolean showCvv = InputPhoneFragment.isShowCvv(fragment);
        Bundle args = new Bundle();
        args.putSerializable("AddCardQueryParam", InputPhoneFragment.getAddCardQueryParam(fragment));
        args.putString("cardId", InputPhoneFragment.getCardId(fragment));
        // The code popup later pairs this action id with the typed code; it is null when the
        // answer carries no extra values.
        args.putString("actionId", value.extraValueMap == null ? null : value.extraValueMap.action_id);
        args.putString("currentPhone", InputPhoneFragment.getPhoneEditText(fragment).getText().toString());
        args.putBoolean("showCVV", showCvv);
        // The CVV is read only when its field is shown; otherwise null is passed.
        args.putString("cvv", showCvv ? InputPhoneFragment.getCvvEditText(fragment).getText().toString() : null);
        args.putString("currentCountryId", String.valueOf(InputPhoneFragment.getCountryId(fragment)));
        args.putString("currentCountryName", InputPhoneFragment.getCountryName(fragment));
        args.putString("currentCountryCode", InputPhoneFragment.getCallingCode(fragment));
        VerifyCodeFragment codePopup = new VerifyCodeFragment();
        codePopup.setArguments(args);
        codePopup.setPayTokenListener(InputPhoneFragment.getPayTokenListener(fragment));
        // The activity was captured before the dismiss, so the code popup is shown on that
        // activity's manager after the phone popup closes.
        fragment.dismiss();
        codePopup.show(activity.getSupportFragmentManager(), "VerifyCodeFragment");
    }

    @Override
    public void onFailure(IOException e) {
        ToastUtil.show(fragment.getContext(), e.getMessage());
    }
}
