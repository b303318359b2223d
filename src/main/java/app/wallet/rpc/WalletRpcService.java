/*
 * Service contract the presenters call for wallet data. Each method takes a params map and an
 * asynchronous NetCallback typed to the response model, and returns nothing.
 */
package app.wallet.rpc;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainModel;

import app.payment.sdk.base.model.NetCallback;
import app.pay.mvp.base.model.ServiceContract;

import java.util.HashMap;

public interface WalletRpcService extends ServiceContract {
    void loadWalletMainList(HashMap<String, Object> params, NetCallback<RpcWalletMainListModel> callback);
    void loadVouchers(HashMap<String, Object> params, NetCallback<RpcVoucherListModel> callback);
    void loadInsurances(HashMap<String, Object> params, NetCallback<RpcInsuranceListModel> callback);
    /**
     * In the implementation, loadHome's params are sent in a different form from those of the
     * three list calls.
     */
    void loadHome(HashMap<String, Object> params, NetCallback<RpcWalletMainModel> callback);
}
