/*
 * Declares the HTTP endpoint that opens an appeal session as an RPC interface, whose
 * implementation a client factory builds. The annotations set the path, the JSON body encoding,
 * the response parser and main-thread delivery of the callback.
 */
package face.appeal.net;

import android.content.Context;

import com.didi.security.cysaro.appeal.activity.EidOneIdResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

public class AppealService {
    public Context context;

    public AppealService(Context context) {
        // Keeps the application context instead of the passed one, so the stored reference lives
        // with the process rather than with the caller.
        this.context = context.getApplicationContext();
    }

    public interface AppealApi extends RpcService {

        /**
         * Callers supply the body and query maps, and the parsed EidOneIdResponse or a failure
         * comes back through the callback on the main thread.
         */
        @ResponseParser(NetworkInterceptor.class)
        @ContentType(contentType = "application/json")
        @BasePath("dd_face_apply_eid_sessionid_v2")
        @BodyEncoder(JsonEncoder.class)
        Object postAppealSession(@FormField("") Map<String, Object> body,
                                 @ParamKey("") Map<String, Object> query,
                                 @CallbackThread(ThreadType.MAIN)
                                         ResponseCallback<EidOneIdResponse> callback);
    }
}
