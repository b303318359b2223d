/*
 * Sends an AudioSynParam to the gateway's verification_voiceprint_sync path and reports the
 * outcome to an AbsHttpCallback. requestSync builds a SyncService through HttpClientFactory for
 * the resolved URL and posts the param as a JSON body. The answer passes through the interceptors
 * named on the service and is then parsed into an AudioSynResult. Only a parsed answer with
 * apiCode 200 and non-null data reaches onSuccess. Any other parsed answer becomes failure code 2,
 * and a transport error becomes failure code 1.
 */
package face.audio.guide.net;

import android.content.Context;

import com.didi.security.diaudio.model.AudioSynParam;
import com.didi.security.diaudio.model.AudioSynResult;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.io.IOException;

import face.audio.guide.config.ApiConfig;
import jalnovel.core.JalnoVel;

/** Tells the gateway that the user agreed to the voiceprint collection (verification_voiceprint_sync). */
public class AudioSyncApi {

    public final Context context;

    public AudioSyncApi(Context context) {
        // Keeps the application context rather than the caller's, so this object holds no
        // reference to an Activity.
        this.context = context.getApplicationContext();
    }

    public void requestSync(AudioSynParam param, final AbsHttpCallback<AudioSynResult> callback) {
        // A new client and service are built on every call, so nothing is cached between requests.
        SyncService service = new HttpClientFactory(context).create(SyncService.class,
                JalnoVel.resolveUrl(ApiConfig.BASE_URL + "/verification_voiceprint_sync"));
        service.sync(param, new RpcService.ResponseCallback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult response) {
                // An answer with apiCode 200 but null data still fails here, with code 2 and the
                // fixed message.
                if (response != null && response.apiCode == 200 && response.data != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(2, "server error");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The message is whatever the IOException carries and may be null.
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    public interface SyncService extends RpcService {
        /**
         * The body is encoded by PayJsonConverter, the answer is parsed by NetworkInterceptor, and
         * the call runs through the signing and WSG interceptors listed below.
         */
        @ContentType(contentType = "application/json")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @InterceptedBy({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
        void sync(@FormField("") AudioSynParam param, RpcService.ResponseCallback<AudioSynResult> callback);
    }
}
