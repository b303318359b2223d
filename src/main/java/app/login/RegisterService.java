/*
 * RPC interface for the app registration endpoint. The map is encoded as a JSON body and the reply
 * is parsed as JSON.
 */
package app.login;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.codec.PayJsonConverter;
import java.util.Map;

/**
 * 应用注册接口
 */

public interface RegisterService extends RpcService {


    /**
     * The callback is delivered on a worker thread, so a caller must switch to the main thread
     * before touching views.
     */
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/app-register-pub")
    void registerAppPub(@FormField("") Map<String,Object> objectMap,@CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);
}
