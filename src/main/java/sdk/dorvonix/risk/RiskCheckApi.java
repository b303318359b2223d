/*
 * Declares one remote call that sends an id, a business code, a token and a JSON data string, plus
 * an extra parameter map, to a risk gateway path, and reports the reply through a callback. The
 * annotations route requests through BizAccessInterceptor, encode the body with JsonEncoder and
 * parse replies with JsonResponseParser. They also ask for the callback on the main thread.
 */
package sdk.dorvonix.risk;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import java.util.Map;

@InterceptedBy(BizAccessInterceptor.class)
public interface RiskCheckApi extends RpcService {
    @ContentType(contentType = "application/json")
    @BodyEncoder(JsonEncoder.class)
    @BasePath("sec/risk-gateway/common/dd_dorvonix_check_sdk_jalnovel")
    @ResponseParser(JsonResponseParser.class)
    Object checkDorvoNix(@FormField("oneId") String oneId, @FormField("bizCode") int bizCode,
                        @FormField("token") String token,
                        @FormField("dataJson") String dataJson,
                        @ParamKey("") Map<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<String> callback);
}
