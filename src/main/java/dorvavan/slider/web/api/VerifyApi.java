package dorvavan.slider.web.api;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import com.vendor.rpc.codec.PayJsonConverter;
import com.vendor.rpc.parser.JsonResponseParser;
import com.vendor.rpc.http.client.request.annotation.ContentType;
import com.vendor.rpc.service.RpcService;
import com.vendor.rpc.service.annotation.BodyEncoder;
import com.vendor.rpc.service.annotation.CallbackThread;
import com.vendor.rpc.service.annotation.FormField;
import com.vendor.rpc.service.annotation.Parser2;
import com.vendor.rpc.service.annotation.ParamKey;

import java.util.Map;

/**
 * 提交滑块验证信息
 */
public interface VerifyApi extends RpcService {

    /**
     * Sends verify data to server, the callback is invoked on the main thread
     */
    @ContentType(contentType = "application/json")
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    Object postVerify(@FormField("") Map<String, Object> verifyParam,
                      @ParamKey("") Map<String, Object> sensitiveParam,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
