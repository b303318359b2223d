/*
 * Screen contract the presenter drives: loading, error toasts, warnings, a retry prompt and the
 * loaded WalletInfo.
 */
package wallet.home.view;

import com.didi.payment.wallet.china.wallet.entity.WalletInfo;

@Deprecated
public interface WalletListView {

    void showErrorToast(String msg);

    void showWalletInfo(WalletInfo walletInfo);

    void showRetry();

    void hideLoading();

    void showLoading(String loadingMessage, boolean isCancelabel);

    void showWarning(String msg);
}
