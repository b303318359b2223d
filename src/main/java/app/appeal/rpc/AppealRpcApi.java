/*
 * Declares one RPC call that sends a JSON-encoded form and parses a JSON reply.
 * BizAccessInterceptor applies to the whole interface, and the method adds its own interceptors on
 * top.
 */
package app.appeal.rpc;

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

/**
 * desc   : 申诉网络请求api
 */
@InterceptedBy(BizAccessInterceptor.class)
public interface AppealRpcApi extends RpcService {

    /**
     * SignerRpcInterceptor and SecurityAccessWsgInterceptor are added to the interface-level
     * interceptor. The body goes out as application/json, and the callback runs on the main
     * thread.
     */
    @InterceptedBy({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    @BodyEncoder(JsonEncoder.class)
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    Object requestSubmit(@FormField("") Map<String, Object> form,
                         @ParamKey("") Map<String, Object> args,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<String> cb);

}
