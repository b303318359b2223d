/*
 * Declares the single wallet-loading entry point; extraParams go into the wallet request and
 * showLoading controls the loading state and error feedback.
 */
package app.wallet.presenter;

import app.pay.mvp.base.contract.BaseView;

import java.util.HashMap;

public interface WalletPresenter extends BaseView {

  void loadWallet(HashMap<String, Object> extraParams, boolean showLoading);
}
