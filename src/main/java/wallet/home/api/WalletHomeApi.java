/*
 * Declares the three asynchronous wallet loads: the main list, vouchers and insurance. Each one
 * takes caller parameters and reports a typed model through a NetCallback. WalletHomeRepository
 * implements this interface.
 */
package wallet.home.api;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;

import com.client.sdk.base.api.BaseApi;
import app.payment.sdk.base.model.NetCallback;

import java.util.HashMap;

@Deprecated
public interface WalletHomeApi extends BaseApi {

    /**
     * 二级页列表
     */
    void loadWalletMain(HashMap<String, Object> params, NetCallback<RpcWalletMainListModel> callback);

    /**
     * 卡券列表
     */
    void loadVoucherList(HashMap<String, Object> params, NetCallback<RpcVoucherListModel> callback);

    /**
     * 保险列表
     */
    void loadInsuranceList(HashMap<String, Object> params, NetCallback<RpcInsuranceListModel> callback);

}
