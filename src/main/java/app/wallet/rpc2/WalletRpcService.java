/*
 * RPC interface for the wallet-entries query. The params map is sent as form fields, and the
 * RpcWallet is parsed by the named parser. The result reaches the callback on the main thread, as
 * the CallbackThread annotation requests.
 */
package app.wallet.rpc2;

import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

@BasePath("/web_wallet")
public interface WalletRpcService extends RpcService {

    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(DefaultCallAdapter.class)
    @BasePath("/external/wallet/all_entries/query")
    @ContentType
    void queryAllEntries(@FormField("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcWallet> callback);
}
