// Stand-in for the digital-currency (DCEP) pay SDK: the pay info page its presenter reports to.
package dcep.sdk.pay.core.view;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;

public interface PayInfoView {
    void showLoading(int type);

    void showData(Object data, int type);

    void showNetworkError(int type);

    void showPayError(Object data, int type);

    void selectWallet(DcepOrderInfo.PayWalletInfoInfoBean wallet);

    void showPayResultWaiting();

    void showPayTimeout();
}
