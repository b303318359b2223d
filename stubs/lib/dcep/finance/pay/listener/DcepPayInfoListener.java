// Stand-in for the digital-currency (DCEP) pay SDK's host listener, as the pay info screen implements it.
// The page's requests are handed to the host's methods.
package lib.dcep.finance.pay.listener;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;
import com.garmetro.finance.dcep.net.response.DcepPrepayResponse;

import dcep.pay.finance.sdk.listener.DcepPayListener;

public interface DcepPayInfoListener extends DcepPayListener {
    void showVerifyCodeDialog(DcepPrepayResponse.SecurityInfo securityInfo, String phoneNum, String hintMsg);

    void showPayMethod(String payMethodId);

    void popFragment();

    void refreshPayInfo();

    void onWalletSelected(DcepOrderInfo.PayWalletInfoInfoBean wallet);

    String getChannelId();

    @Override
    default void openPayMethodSelector(String lastPayWalletId) {
        showPayMethod(lastPayWalletId);
    }

    @Override
    default void showVerify(DcepPrepayResponse.SecurityInfo securityInfo, String walletId, String bankCode) {
        showVerifyCodeDialog(securityInfo, securityInfo == null ? "" : securityInfo.phone, "");
    }
}
