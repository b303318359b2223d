/*
 * Declares the collect flow's gateway calls as an RPC interface, built from these annotations.
 * Every method goes through the three interceptors named on the interface. Each takes the request
 * body map under an empty form-field key and the parameters map under an empty param key. Each
 * hands the text that JsonResponseParser produces to its ResponseCallback on the main thread. The
 * JSON methods encode the body with PayJsonConverter, and the multipart ones build it with
 * MultipartBody2.
 */
package jalnovel.detectdialog.net;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.codec.PayJsonConverter;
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

/**
 * The collect flow's calls to the security gateway (the service's URL is the business's): the
 * guide request as JSON (upload, uploadWithRetry), and the captured samples as a multipart form
 * (uploadSync, uploadAsync). The answer's body comes back as text.
 */
@InterceptedBy({BizAccessInterceptor.class, SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
public interface DetectService extends RpcService {

    // Sends data as a JSON object and delivers the parsed answer text to callback on the main
    // thread.
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    void upload(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    // Its annotations are exactly the same as upload's, so nothing declared here sets a retry
    // count, an interval or a different encoding.
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    void uploadWithRetry(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    // Sends data as a multipart form; any file values go in as parts built by MultipartBody2.
    @ContentType(contentType = "multipart/form-data")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(MultipartBody2.class)
    void uploadSync(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                    @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    // Its annotations are exactly the same as uploadSync's: both declare a multipart body and a
    // main-thread callback, so the Sync and Async names are not expressed in anything declared
    // here.
    @ContentType(contentType = "multipart/form-data")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(MultipartBody2.class)
    void uploadAsync(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                     @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    /** A report as a form (files as file parts). */
    @ContentType(contentType = "multipart/form-data")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(MultipartBody2.class)
    void postForm(@FormField("") Map<String, Object> data, @ParamKey("") Map<String, Object> params,
                  @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
