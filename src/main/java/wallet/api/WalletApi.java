package wallet.api;

import com.didi.sdk.payment.wallet.net.entity.RpcWallet;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import common.foundation.rpc.interceptor.NetworkInterceptor;
import net.jalvovia.client.DefaultCallAdapter;
import common.foundation.rpc.http.client.adapter.annotation.ContentType;
import common.foundation.rpc.service.RpcService;
import common.foundation.rpc.service.annotation.BasePath;
import common.foundation.rpc.service.annotation.BodyEncoder;
import common.foundation.rpc.service.annotation.CallbackThread;
import common.foundation.rpc.service.annotation.FormField;
import common.foundation.rpc.service.annotation.ResponseParser;

import java.util.Map;

@Deprecated
@BasePath("/web_wallet")
public interface WalletApi extends RpcService {

    /**
     * The params map is sent as form fields. Results arrive on the main thread, and the presenter
     * relies on this when it updates the view directly.
     */
    @BodyEncoder(DefaultCallAdapter.class)
    @BasePath("/external/wallet/all_entries/query")
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    void queryAllEntries(@FormField("") Map<String, Object> data,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWallet> callback);

}
