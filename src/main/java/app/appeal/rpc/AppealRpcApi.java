package app.appeal.rpc;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import sdk.base.kit.http.JsonEncoder;
import sdk.base.rpc.json.JsonResponseParser;
import sdk.base.rpc.service.RpcService;
import sdk.base.rpc.service.annotation.BodyEncoder;
import sdk.base.rpc.service.annotation.CallbackThread;
import sdk.base.rpc.service.annotation.FormField;
import sdk.base.rpc.service.annotation.InterceptedBy;
import sdk.base.rpc.service.annotation.ParamKey;
import sdk.base.rpc.service.annotation.Parser2;
import sdk.base.rpc.transport.http.client.header.ContentType;

import java.util.Map;

/**
 * desc   : 申诉网络请求api
 */
@InterceptedBy(BizAccessInterceptor.class)
public interface AppealRpcApi extends RpcService {

    /**
     * This method adds SignerRpcInterceptor and SecurityAccessWsgInterceptor to the
     * BizAccessInterceptor declared on the interface. form is JSON-encoded as the body, args
     * supplies the parameters, and cb runs on the main thread.
     */
    @InterceptedBy({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    @BodyEncoder(JsonEncoder.class)
    @ContentType(contentType = "application/json")
    @Parser2(JsonResponseParser.class)
    Object requestSubmit(@FormField("") Map<String, Object> form,
                         @ParamKey("") Map<String, Object> args,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<String> cb);

}
