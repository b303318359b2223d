/*
 * Fetches Alipay login-prepare info for a user id over the pay RPC client. The constructor takes
 * the HTTP client shared through PayClientHolder and builds a LoginApi proxy against baseUrl.
 * fetchLoginInfo sends a GET to alipay/login_prepare with the uid. The parsed AlipayLoginInfo is
 * then delivered to the caller's callback on the main thread.
 */
package e.g.w0.pay.alipay.login;

import android.content.Context;

import com.didi.sdk.pay.alipay.model.AlipayLoginInfo;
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
import org.foundation.kit.net.rpc.http.annotation.Get;
import e.g.w0.pay.params.PayClientHolder;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AlipayLoginClient {

    /**
     * Read only in the constructor, so changing it later leaves existing clients on the old
     * address.
     */
    public static String baseUrl = "https://pay.example";
    public static AlipayLoginClient instance;
    public static Context appContext;

    public final LoginApi api;
    public final HttpClientFactory client;

    public AlipayLoginClient(Context context) {
        client = PayClientHolder.getClient(context);
        api = client.create(LoginApi.class, baseUrl);
    }

    public interface LoginApi extends RpcService {

        @Get
        @ResponseParser(NetworkInterceptor.class)
        @BasePath("alipay/login_prepare")
        @BodyEncoder(PayJsonConverter.class)
        Object v2(@ParamKey("") Map<String, Object> params,
                  @CallbackThread(ThreadType.MAIN) RpcService.Callback<AlipayLoginInfo> cb);
    }

    /**
     * Sends only the uid, and the response passes through NetworkInterceptor before it reaches cb.
     */
    public void fetchLoginInfo(String uid, RpcService.Callback<AlipayLoginInfo> cb) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        api.v2(params, cb);
    }
}
