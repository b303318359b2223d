/*
 * Declares the three HTTP endpoints that PushReporter calls through the RPC framework. Each
 * endpoint has a base path, JSON response parsing and a body encoder.
 */
package app.push.report;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.JsonResponseParser;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.HashMap;

public interface PushReportService extends RpcService {

    /**
     * Only this endpoint sends the map as form fields with a content type annotation, and it
     * reports its result on the main thread.
     */
    @BasePath("/idcollector/p_cidcollector")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    @ContentType
    void collectCid(@FormField("") HashMap<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    /**
     * The map entries go out as parameters, and the callback runs on a worker thread, as it does
     * for pullMessage.
     */
    @BasePath("/msgmonitor/update")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    void updateMonitor(@ParamKey("") HashMap<String, Object> params, @CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);

    @BasePath("/msgmonitor/pull")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    void pullMessage(@ParamKey("") HashMap<String, Object> params, @CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);

}
