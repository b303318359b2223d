/*
 * Sends the user's agreement signature and the agreement status query to the risk gateway, and
 * turns each reply into an AbsHttpCallback outcome. Each public call builds a fresh
 * HttpClientFactory proxy for basePath plus its own path, resolved through JalnoVel. It then adds
 * four extras to the parameter object and posts it. A reply with apiCode 200 goes to onSuccess; a
 * null reply or any other code becomes failure 2, and an IOException becomes failure 1 with its
 * message. The only state kept between calls is the application context.
 */
package face.auth;

import android.content.Context;

import com.didi.security.cysaro.protocol.AuthCheckParam;
import com.didi.security.cysaro.protocol.AuthResult;
import com.didi.security.cysaro.protocol.AuthSynParam;
import com.didi.security.cysaro.protocol.AuthSyncResult;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import device.info2.PackageUtils;
import face.util.RequestConfig;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import jalnovel.core.JalnoVel;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.io.IOException;
import java.util.Map;

/**
 * auth api
 *
 */
public class AuthApiClient {

    /**
     * Appended to RequestConfig.basePath and resolved by JalnoVel, e.g.
     * sec/risk-gateway/common/dd_face_auth_sign.
     */
    public static final String SIGN_PATH = "/dd_face_auth_sign";

    // 核验接口
    public static final String UNSIGNED_QUERY_PATH = "/dd_face_auth_query_unsigned";

    /**
     * Holds the application context rather than the one passed in, so a client built from an
     * Activity does not keep that Activity alive.
     */
    public Context context;

    public AuthApiClient(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * @param param Auth 参数
     */
    public void syncAuth(AuthSynParam param, final AbsHttpCallback<AuthSyncResult> callback) {
        // A new factory and proxy are made on each call; nothing is cached between requests.
        SignService request = new HttpClientFactory(context).create(
                SignService.class, JalnoVel.resolveUrl(RequestConfig.basePath + SIGN_PATH));
        param.buildExtra("q", JalnoVel.getEncodedLog());
        param.buildExtra("sdkVersion", JalnoVel.getSdkVersion());
        param.buildExtra("clientOS", "Android" + PackageUtils.getOsVersion());
        param.buildExtra("channel", "1");
        // extraParams is passed as null, so everything the server receives rides in param and its
        // extras.
        request.postSignedAuth(null, param, new RpcService.ResponseCallback<AuthSyncResult>() {
            @Override
            public void onSuccess(AuthSyncResult response) {
                // Only a non-null reply with apiCode 200 counts as success. For example, apiCode
                // 500 and a null body both reach onFailed(2, "server error"), so callers can tell
                // a server-side refusal (2) from a transport error (1).
                if (response != null && response.apiCode == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(2, "server error");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failures use code 1 and pass the exception text, which may be null.
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    /**
     * @param param Auth 参数
     */
    public void queryAuth(AuthCheckParam param, final AbsHttpCallback<AuthResult> callback) {
        // Same flow as syncAuth, but against the unsigned query path and with an AuthResult reply.
        QueryService request = new HttpClientFactory(context).create(
                QueryService.class, JalnoVel.resolveUrl(RequestConfig.basePath + UNSIGNED_QUERY_PATH));
        param.buildExtra("q", JalnoVel.getEncodedLog());
        param.buildExtra("sdkVersion", JalnoVel.getSdkVersion());
        param.buildExtra("clientOS", "Android" + PackageUtils.getOsVersion());
        param.buildExtra("channel", "1");
        request.postUnsignedAuth(null, param, new RpcService.ResponseCallback<AuthResult>() {
            @Override
            public void onSuccess(AuthResult response) {
                if (response != null && response.apiCode == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(2, "server error");
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    /**
     * 签名服务
     */
    @InterceptedBy(BizAccessInterceptor.class)
    public interface SignService extends RpcService {
        /**
         * Bodies go out as JSON via PayJsonConverter and replies are parsed by NetworkInterceptor.
         * BizAccessInterceptor is declared on the interface, while SignerRpcInterceptor and
         * SecurityAccessWsgInterceptor are declared on the method.
         */
        @ContentType(contentType = "application/json")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @InterceptedBy({ SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class })
        void postSignedAuth(@ParamKey("") Map<String, Object> extraParams,
                            @FormField("") AuthCheckParam param,
                            RpcService.ResponseCallback<AuthSyncResult> callback);
    }

    /**
     * 无签名服务
     */
    @InterceptedBy(BizAccessInterceptor.class)
    public interface QueryService extends RpcService {
        /**
         * Declared with the same content type, codec and interceptors as SignService; only the
         * reply type and the URL chosen in queryAuth differ.
         */
        @ContentType(contentType = "application/json")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @InterceptedBy({ SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class })
        void postUnsignedAuth(@ParamKey("") Map<String, Object> extraParams,
                              @FormField("") AuthCheckParam param,
                              RpcService.ResponseCallback<AuthResult> callback);
    }
}
