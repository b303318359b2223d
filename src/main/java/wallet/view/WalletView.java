package wallet.view;

import com.didi.sdk.payment.wallet.entity.WalletInfo;

import common.payment.core.base.view.LoadingView;

/**
 * showError receives the server errmsg for errno 30023. Other failures go through showMessage and
 * showErrorView.
 */
@Deprecated
public interface WalletView extends LoadingView {

    /**
     * shows the wallet info
     */
    void showWalletInfo(WalletInfo data);

    /**
     * display the error message
     *
     * @param errorMsg errorMsg
     */
    void showError(String errorMsg);
}
