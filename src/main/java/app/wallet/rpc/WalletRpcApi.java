package app.wallet.rpc;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainModel;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.foundation.rpc.codec.NetworkInterceptor;
import app.foundation.rpc.codec.PayJsonConverter;
import net.jalvovia.client.DefaultCallAdapter;
import app.foundation.rpc.http.body.adapter.annotation.ContentType;
import app.foundation.rpc.service.RpcService;
import app.foundation.rpc.service.annotation.BasePath;
import app.foundation.rpc.service.annotation.BodyEncoder;
import app.foundation.rpc.service.annotation.CallbackThread;
import app.foundation.rpc.service.annotation.ConnectTimeout;
import app.foundation.rpc.service.annotation.FormField;
import app.foundation.rpc.service.annotation.Parser2;

import java.util.Map;

/**
 * Applies to every call below: a connection attempt gives up after 30000 ms, that is 30 seconds.
 */
@ConnectTimeout(connectTimeout = 30000L)
public interface WalletRpcApi extends RpcService {

    /**
     * The first three calls share the default content type, PayJsonConverter and
     * DefaultCallAdapter. The different order of the annotations has no effect.
     */
    @BasePath("/web_wallet/v1/wallet/home/query")
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @Parser2(DefaultCallAdapter.class)
    void fetchWalletMainList(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainListModel> callback);

    @BasePath("/web_wallet/v1/wallet/second/couponList")
    @ContentType
    @Parser2(DefaultCallAdapter.class)
    @BodyEncoder(PayJsonConverter.class)
    void fetchVouchers(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcVoucherListModel> callback);

    @BasePath("/web_wallet/v1/wallet/second/insuranceList")
    @ContentType
    @Parser2(DefaultCallAdapter.class)
    @BodyEncoder(PayJsonConverter.class)
    void fetchInsurances(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcInsuranceListModel> callback);

    /**
     * The home call differs from the others: it has an explicit JSON content type and parses with
     * NetworkInterceptor. A change made to the other group does not carry over to this one.
     */
    @ContentType(contentType = "application/json")
    @BasePath("/web_wallet/v2/wallet/home")
    @BodyEncoder(PayJsonConverter.class)
    @Parser2(NetworkInterceptor.class)
    void fetchHome(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainModel> callback);

}
