/*
 * Declares the presenter contract for loading wallet data, with an optional loading indicator.
 */
package wallet.presenter;

import app.pay.mvp.base.contract.BaseView;

import java.util.HashMap;

@Deprecated
public interface WalletPresenter extends BaseView {

    void loadWallet(HashMap<String, Object> extra, boolean showLoading);
}
