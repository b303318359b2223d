package app.wallet.rpc2;

import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.jalvovia.client.DefaultCallAdapter;
import rpc.http.annotation.ContentType;
import rpc.interceptor.NetworkInterceptor;
import rpc.service.RpcService;
import rpc.service.annotation.BasePath;
import rpc.service.annotation.BodyEncoder;
import rpc.service.annotation.CallbackThread;
import rpc.service.annotation.FormField;
import rpc.service.annotation.Parser2;

import java.util.Map;

/**
 * Prefix for every method in this service; each method adds its own path below it.
 */
@BasePath("/web_wallet")
public interface WalletRpcService extends RpcService {

    /**
     * The map is sent as form fields with an empty field name, and the callback is delivered on
     * the main thread.
     */
    @Parser2(NetworkInterceptor.class)
    @BodyEncoder(DefaultCallAdapter.class)
    @BasePath("/external/wallet/all_entries/query")
    @ContentType
    void queryAllEntries(@FormField("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcWallet> callback);
}
