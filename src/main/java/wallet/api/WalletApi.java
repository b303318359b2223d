/*
 * Declares the remote call that queries every wallet entry: a map of parameters goes out as form
 * data, and the RpcWallet reply comes back through a callback.
 */
package wallet.api;

import com.didi.sdk.payment.wallet.net.entity.RpcWallet;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

@Deprecated
@BasePath("/web_wallet")
public interface WalletApi extends RpcService {

    /**
     * The annotations name DefaultCallAdapter as the body encoder and NetworkInterceptor as the
     * response parser, and they ask for the callback to run on the main thread.
     */
    @BodyEncoder(DefaultCallAdapter.class)
    @BasePath("/external/wallet/all_entries/query")
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    void queryAllEntries(@FormField("") Map<String, Object> data,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWallet> callback);

}
