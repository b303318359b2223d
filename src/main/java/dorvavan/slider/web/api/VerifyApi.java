package dorvavan.slider.web.api;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.rpc.annotation.ParamKey;
import java.util.Map;

/**
 * 提交滑块验证信息
 */
public interface VerifyApi extends RpcService {

    /**
     * Sends verify data to server, the callback is invoked on the main thread
     */
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    Object postVerify(@FormField("") Map<String, Object> verifyParam,
                      @ParamKey("") Map<String, Object> sensitiveParam,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
