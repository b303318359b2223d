/*
 * Declares the wallet HTTP endpoints for the RPC framework, which builds the implementation from
 * these annotations. Each method sends a params map to its path and delivers the parsed model to a
 * callback on the main thread, so callers may touch views directly. The class-level connect
 * timeout of 30000 ms, or 30 seconds, applies to every call.
 */
package app.wallet.rpc;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainModel;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

@ConnectTimeout(connectTimeout = 30000L)
public interface WalletRpcApi extends RpcService {

    /**
     * The three list endpoints share the default ContentType, the PayJsonConverter body encoder
     * and the DefaultCallAdapter parser.
     */
    @BasePath("/web_wallet/v1/wallet/home/query")
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @ResponseParser(DefaultCallAdapter.class)
    void fetchWalletMainList(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainListModel> callback);

    @BasePath("/web_wallet/v1/wallet/second/couponList")
    @ContentType
    @ResponseParser(DefaultCallAdapter.class)
    @BodyEncoder(PayJsonConverter.class)
    void fetchVouchers(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcVoucherListModel> callback);

    @BasePath("/web_wallet/v1/wallet/second/insuranceList")
    @ContentType
    @ResponseParser(DefaultCallAdapter.class)
    @BodyEncoder(PayJsonConverter.class)
    void fetchInsurances(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcInsuranceListModel> callback);

    /**
     * The home endpoint differs from the list endpoints: it declares application/json explicitly
     * and parses responses with NetworkInterceptor instead of DefaultCallAdapter.
     */
    @ContentType(contentType = "application/json")
    @BasePath("/web_wallet/v2/wallet/home")
    @BodyEncoder(PayJsonConverter.class)
    @ResponseParser(NetworkInterceptor.class)
    void fetchHome(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainModel> callback);

}
