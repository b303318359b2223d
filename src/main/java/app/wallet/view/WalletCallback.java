/*
 * Callbacks a wallet screen provides for loading indicators, showing wallet info, login state and
 * toast messages.
 */
package app.wallet.view;

import com.didi.payment.wallet.china.wallet.entity.WalletInfo;

public interface WalletCallback {

    void showLoading();

    void hideLoading();

    void showWalletInfo(WalletInfo walletInfo);

    void setLoginState(String token, boolean isNeedLogin);

    void showToast(String msg);

}
