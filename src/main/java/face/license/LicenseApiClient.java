/*
 * Posts the params map as JSON to RequestConfig.basePath plus LICENSE_PATH, through a
 * LicenseService built on every call. The business-access and signing interceptors are declared on
 * the interface, so they apply to its only method. The answer is parsed into an FppAuthResult and
 * comes back on the main thread. The outcome is then relayed to the AbsHttpCallback, so that
 * callback also runs on the main thread.
 */
package face.license;

import android.content.Context;

import com.didi.security.cysaro.fpp.FppAuthResult;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.io.IOException;
import java.util.Map;

import face.util.RequestConfig;
import jalnovel.core.JalnoVel;

/**
 * Asks the security gateway for the liveness engine's licence (dd_face_fpp_license): the answer
 * of an accepted call (apiCode 200) goes to onSuccess, whatever its data code; anything else to
 * onFailed (1: transport, 2: the gateway refused the call).
 */
public class LicenseApiClient {

    /**
     * Appended to RequestConfig.basePath, then resolved by JalnoVel.resolveUrl.
     */
    public static final String LICENSE_PATH = "/dd_face_fpp_license";

    public final Context context;

    public LicenseApiClient(Context context) {
        // Keeps the application context, so no Activity is held.
        this.context = context.getApplicationContext();
    }

    public void requestLicense(Map<String, Object> params, final AbsHttpCallback<FppAuthResult> callback) {
        LicenseService service = new HttpClientFactory(context).create(LicenseService.class,
                JalnoVel.resolveUrl(RequestConfig.basePath + LICENSE_PATH));
        service.requestLicense(params, new RpcService.ResponseCallback<FppAuthResult>() {
            @Override
            public void onSuccess(FppAuthResult result) {
                // Success also needs non-null data: for example, apiCode 200 with no data goes to
                // onFailed(2, apiMsg).
                if (result != null && result.apiCode == 200 && result.data != null) {
                    callback.onSuccess(result);
                } else {
                    // A null answer gives the fixed text; otherwise the gateway's apiMsg is passed
                    // on, and it may be null.
                    callback.onFailed(2, result != null ? result.apiMsg : "empty answer");
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    /**
     * Interceptors declared at interface level apply to every method of the service.
     */
    @InterceptedBy({BizAccessInterceptor.class, SignerRpcInterceptor.class})
    public interface LicenseService extends RpcService {
        // The MAIN callback thread lets the relayed callback touch views directly.
        @ContentType(contentType = "application/json")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        void requestLicense(@FormField("") Map<String, Object> params,
                            @CallbackThread(ThreadType.MAIN) ResponseCallback<FppAuthResult> callback);
    }
}
