/*
 * Receives events from a hosted page: load completion, title and URL changes, errors, navigation,
 * payment results, share requests, toasts, back presses and reload requests.
 */
package ui.callback;

import lib.pay.wallet.global.home.main.model.WalletModel;
import shared.core.payment.wallet.global.view.model.PayMethodModel;

public interface ViewCallback {
    void onPageFinished(WalletModel.BalanceEntry pageInfo);
    void onTitleChanged(String title);
    void onUrlChanged(String url);
    void onError(WalletModel.Promotion error);
    void onNavigate(PayMethodModel.Section targetLegacy);
    void onPaymentResult(WalletModel.PayMethod result);
    void onShareUrl(String url);
    void onShowToast(String message);
    void onBackPressed();
    void onReload();
}
