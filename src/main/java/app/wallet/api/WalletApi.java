/*
 * Wallet data source with one asynchronous fetch whose result arrives through the callback.
 */
package app.wallet.api;

import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;

import mvp.model.BaseApi;
import mvp.model.NetCallback;

import java.util.HashMap;

public interface WalletApi extends BaseApi {

    void fetchWallet(HashMap<String, Object> params, NetCallback<RpcWallet> callback);

}
