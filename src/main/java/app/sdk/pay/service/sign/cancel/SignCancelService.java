/*
 * Sends a request to cancel a wallet sign. The constructor builds an HTTP client for the nested
 * API interface against the wallet base URL. cancelSign adds the sign id to the common request
 * parameters, sends them and reports the result to the callback.
 */
package app.sdk.pay.service.sign.cancel;

import android.content.Context;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;

import app.net.rpc.adapter.http.meta.annotation.RpcMethod;
import http.params.ParamsBuilder;
import wallet.constants.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/** Cancels a wallet sign (PayPal, PayPay) by its sign id. */
public class SignCancelService {

    public interface SignCancelApi extends RpcService {
        @RpcMethod
        @ResponseParser(value = NetworkInterceptor.class)
        @BasePath("/web_wallet/international/external/sign/cancel")
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        void cancelSign(@FormField("") @ParamKey("") Map<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcBase> callback);
    }

    public Context context;
    public SignCancelApi api;

    public SignCancelService(Context context) {
        this.context = context;
        // ApiConfig.init runs before BASE_URL is read, so the client gets the URL as it stands
        // after init.
        ApiConfig.init();
        api = new HttpClientFactory(context).create(SignCancelApi.class, ApiConfig.BASE_URL);
    }

    public void cancelSign(String signId, RpcService.ResponseCallback<RpcBase> callback) {
        HashMap<String, Object> params = new ParamsBuilder(context).getParams();
        // put replaces any sign_id the common parameters already held with the given id.
        params.put("sign_id", signId);
        // The API's CallbackThread annotation asks for the callback on the main thread.
        api.cancelSign(params, callback);
    }
}
