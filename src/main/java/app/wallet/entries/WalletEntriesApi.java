/*
 * Builds and calls the entries query service. The constructor creates a proxy for EntriesService
 * from HttpClientFactory against BASE_URL. queryEntries sends the common parameters from
 * CommonParams, and the callback runs on the main thread, which is why EntryActionHandler can
 * update views from it directly.
 */
package app.wallet.entries;

import android.content.Context;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import base.common.util.CommonParams;

import java.util.HashMap;
import java.util.Map;

public class WalletEntriesApi {

    public static final String BASE_URL = "https://payment.example";

    public Context context;
    public EntriesService service;

    public WalletEntriesApi(Context context) {
        this.context = context;

        // Each instance builds its own factory and service, so each refresh pays this setup again.
        HttpClientFactory factory = new HttpClientFactory(context);
        service = factory.create(EntriesService.class,BASE_URL);
    }

    /**
     * The body is exactly what CommonParams.build returns; nothing is added here.
     */
    private HashMap<String, Object> buildParams(Context context) {
        return CommonParams.build(context);
    }

    public void queryEntries(RpcService.ResponseCallback<EntriesResponse> callback) {
        service.queryAllEntries(buildParams(context), callback);
    }

    /**
     * Connection timeout of 30000 ms, that is 30 seconds, for every call on this service.
     */
    @ConnectTimeout(connectTimeout = 30000L)
    public interface EntriesService extends RpcService {

        /**
         * The path is appended to BASE_URL. The response passes through NetworkInterceptor, and
         * the callback is delivered on the main thread.
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BasePath("/web_wallet/international/external/wallet/v2/all_entries/query")
        @BodyEncoder(PayJsonConverter.class)
        Object queryAllEntries(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<EntriesResponse> callback);
    }
}
