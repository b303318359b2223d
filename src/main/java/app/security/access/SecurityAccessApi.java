package app.security.access;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import base.common.codec.JsonEncoder;
import base.rpc.parser.JsonResponseParser;
import base.rpc.service.RpcService;
import base.rpc.service.annotation.BodyEncoder;
import base.rpc.service.annotation.CallbackThread;
import base.rpc.service.annotation.FormField;
import base.rpc.service.annotation.InterceptedBy;
import base.rpc.service.annotation.ParamKey;
import base.rpc.service.annotation.ResponseParser;
import base.rpc.net.http.request.annotation.ContentType;

import java.util.Map;

@InterceptedBy(BizAccessInterceptor.class)
public interface SecurityAccessApi extends RpcService {

    /**
     * The form map is sent as a JSON body and the response is parsed as JSON. The callback runs on
     * the main thread, and this call also passes through the signer and WSG interceptors.
     */
    @ResponseParser(JsonResponseParser.class)
    @ContentType(contentType = "application/json")
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    Object submitSecureRequest(@FormField("") Map<String,Object> formParams, @ParamKey("")Map<String,Object> context, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<String> callback);

}
