package wallet.rpc;

import com.didi.sdk.payment.wallet.net.entity.RpcWallet;

import common.payment.core.base.model.NetCallback;
import com.client.sdk.base.api.BaseApi;

import java.util.HashMap;

/**
 * Wallet requests.
 */
@Deprecated
public interface WalletService extends BaseApi {
    /**
     * Requests all wallet entries
     *
     * @param extra    extra wallet parameters
     * @param callback wallet callback
     */
    void fetchWallet(HashMap<String, Object> extra, NetCallback<RpcWallet> callback);

}
