// Stand-in for the digital-currency (DCEP) pay SDK: the view its presenter reports to.
package vendor.finance.dcep.core.view;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;

public interface DcepPayView {
    void onResult(Object data, int action);

    void onError(Object data, int action);

    void onTimeout(int action);

    void onStatusChanged(int status);

    void onWalletSelected(DcepOrderInfo.PayWalletInfoInfoBean wallet);

    void onClose();

    void onRefresh();
}
