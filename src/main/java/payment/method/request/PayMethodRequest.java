/*
 * Sends the payment-method page query through an RPC service interface built by HttpClientFactory
 * against ApiConfig.BASE_URL. The constructor creates the service once. Each queryPayMethods call
 * builds a fresh parameter map from the stored context and hands the parsed PayMethodPageResponse
 * to the caller's callback on the main thread.
 */
package payment.method.request;

import android.content.Context;

import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import wallet.constants.ApiConfig;
import http.params.ParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class PayMethodRequest {
    /**
     * 30000 ms, which is a 30-second connect timeout for every call of this service.
     */
    @ConnectTimeout(connectTimeout = 30000L)
    public interface PayMethodService extends RpcService {

        /**
         * The params map is encoded by PayJsonConverter as the request body, and the reply is
         * passed through NetworkInterceptor before it reaches the callback.
         */
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/wallet/all_entries/query")
        @ResponseParser(NetworkInterceptor.class)
        Object fetchPayMethods(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<PayMethodPageResponse> callback);
    }

    public Context context;
    public PayMethodService service;

    public PayMethodRequest(Context context) {
        this.context = context;
        // Init is called before BASE_URL is read on the next statement, so keep that order.
        ApiConfig.init();
        this.service = new HttpClientFactory(context).create(PayMethodService.class,
                ApiConfig.BASE_URL);
    }

    public void queryPayMethods(RpcService.ResponseCallback<PayMethodPageResponse> callback) {
        service.fetchPayMethods(createParams(context), callback);
    }

    private HashMap<String, Object> createParams(Context context) {
        return new ParamsBuilder(context).getParams();
    }
}
