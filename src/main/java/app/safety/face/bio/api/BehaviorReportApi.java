/*
 * Declares one RPC call that uploads a behaviour trace as a multipart form. The interceptors
 * listed in InterceptedBy, for business access and request signing, apply to each call, and
 * JsonResponseParser handles the response before the callback runs.
 */
package app.safety.face.bio.api;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.net.http.MultipartBody2;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.util.Map;

/** The face check's behaviour trace upload to the security gateway (`dd_face_report_behavior`), as a form. */
@InterceptedBy({BizAccessInterceptor.class, SignerRpcInterceptor.class})
public interface BehaviorReportApi extends RpcService {
    // The data map becomes the multipart body's fields through MultipartBody2, and params supplies
    // the request parameters. CallbackThread makes the callback receive its String result on the
    // main thread.
    @ContentType(contentType = "multipart/form-data")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(MultipartBody2.class)
    void reportBehavior(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
