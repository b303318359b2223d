// Stand-in for the digital-currency (DCEP) pay SDK's page listener: what the pay info page asks its host.
package dcep.pay.finance.sdk.listener;

import com.garmetro.finance.dcep.net.response.DcepPrepayResponse;

public interface DcepPayListener {
    void openPayMethodSelector(String lastPayWalletId);

    void showVerify(DcepPrepayResponse.SecurityInfo securityInfo, String walletId, String bankCode);
}
