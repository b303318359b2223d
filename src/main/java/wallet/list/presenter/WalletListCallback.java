/*
 * Presenter contract with one load per wallet list type. Each load takes request parameters and a
 * flag that controls whether loading and error UI appear.
 */
package wallet.list.presenter;

import java.util.HashMap;

import app.pay.mvp.base.contract.BaseView;

@Deprecated
public interface WalletListCallback extends BaseView {

    /**
     * 加载一级页面数据
     */
    void loadWalletMain(HashMap<String, Object> walletParams, boolean isShowDialog);

    /**
     * 加载卡券列表
     */
    void loadVouchers(HashMap<String, Object> walletParams, boolean isShowDialog);

    /**
     * 加载保险列表
     */
    void loadInsurances(HashMap<String, Object> walletParams, boolean isShowDialog);
}
