/*
 * Declares an RPC service whose every call runs through BizAccessInterceptor. Its one method sends
 * the two maps as a JSON-encoded body, parses the reply with JsonResponseParser, and hands the
 * resulting string to the callback on the main thread.
 */
package app.security.access;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import java.util.Map;

@InterceptedBy(BizAccessInterceptor.class)
public interface SecurityAccessApi extends RpcService {

    @ResponseParser(JsonResponseParser.class)
    @ContentType(contentType = "application/json")
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    Object submitSecureRequest(@FormField("") Map<String,Object> formParams, @ParamKey("")Map<String,Object> context, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<String> callback);

}
