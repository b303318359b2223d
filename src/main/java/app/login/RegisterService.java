package app.login;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import rpc.parser.JsonResponseParser;
import rpc.http.annotation.ContentType;
import rpc.service.RpcService;
import rpc.service.annotation.BasePath;
import rpc.service.annotation.BodyEncoder;
import rpc.service.annotation.CallbackThread;
import rpc.service.annotation.FormField;
import rpc.service.annotation.Parser2;
import rpc.codec.PayJsonConverter;

import java.util.Map;

/**
 * 应用注册接口
 */

public interface RegisterService extends RpcService {


    @ContentType(contentType = "application/json")
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/app-register-pub")
    void registerAppPub(@FormField("") Map<String,Object> objectMap,@CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);
}
