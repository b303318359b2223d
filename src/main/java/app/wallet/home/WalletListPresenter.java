/*
 * Declares three list loads that share one shape: request params plus a flag for whether loading
 * feedback and error toasts appear.
 */
package app.wallet.home;

import app.pay.mvp.base.contract.BaseView;

import java.util.HashMap;

public interface WalletListPresenter extends BaseView {
    void loadWalletMainList(HashMap<String, Object> params, boolean hasLoading);
    void loadVouchers(HashMap<String, Object> params, boolean hasLoading);
    void loadInsurances(HashMap<String, Object> params, boolean hasLoading);
}
