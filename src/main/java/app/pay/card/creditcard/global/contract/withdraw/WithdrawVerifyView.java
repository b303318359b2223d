package app.pay.card.creditcard.global.contract.withdraw;

import android.content.Context;

/**
 * The page that takes the code of the small charge on a pending card.
 */
public interface WithdrawVerifyView {
    Context getContext();

    void showLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    void onVerifySuccess();

    void onVerifyFailed();

    void showVerifyError(String msg, String verifyData);

    void onCancelSuccess();
}
