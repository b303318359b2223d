/*
 * View contract for the wallet screen; it adds wallet display and a server error message to the
 * loading states inherited from LoadingView.
 */
package app.wallet.view2;

import com.didi.payment.wallet.china.wallet_old.entity.WalletInfo;

import mvp.view.LoadingView;

public interface WalletView extends LoadingView {

    // 全部数据
    void showWallet(WalletInfo data);

    // 错误
    void showErrorMessage(String msg);

}
