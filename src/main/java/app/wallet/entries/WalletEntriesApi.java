package app.wallet.entries;

import android.content.Context;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.net.rpc.codec.NetworkInterceptor;
import app.net.rpc.codec.PayJsonConverter;
import app.net.rpc.service.HttpClientFactory;
import app.net.rpc.service.RpcService;
import app.net.rpc.service.annotation.BasePath;
import app.net.rpc.service.annotation.BodyEncoder;
import app.net.rpc.service.annotation.CallbackThread;
import app.net.rpc.service.annotation.ParamKey;
import app.net.rpc.service.annotation.Parser2;
import app.net.rpc.service.annotation.RequestTimeout;
import app.net.rpc.transport.http.client.annotation.ContentType;
import app.pay.core.common.params.CommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the wallet entries query. Each instance builds its own RPC service from the context it is
 * given, and that context is also used for the request parameters.
 */
public class WalletEntriesApi {

    public static final String BASE_URL = "https://payment.example";

    public Context context;
    public EntriesService service;

    public WalletEntriesApi(Context context) {
        this.context = context;

        HttpClientFactory factory = new HttpClientFactory(context);
        service = factory.create(EntriesService.class,BASE_URL);
    }

    /**
     * Common parameters are rebuilt on every call rather than stored, so each query carries
     * whatever the context yields at that moment.
     */
    private HashMap<String, Object> buildParams(Context context) {
        return CommonParams.build(context);
    }

    public void queryEntries(RpcService.ResponseCallback<EntriesResponse> callback) {
        service.queryAllEntries(buildParams(context), callback);
    }

    /**
     * 30000L is in milliseconds, so the connect timeout is 30 seconds. It applies to every method
     * declared in this interface.
     */
    @RequestTimeout(connectTimeout = 30000L)
    public interface EntriesService extends RpcService {

        @ContentType
        @Parser2(NetworkInterceptor.class)
        @BasePath("/web_wallet/international/external/wallet/v2/all_entries/query")
        @BodyEncoder(PayJsonConverter.class)
        Object queryAllEntries(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<EntriesResponse> callback);
    }
}
