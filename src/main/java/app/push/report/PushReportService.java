package app.push.report;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.foundation.core.codec.JsonResponseParser;
import net.jalvovia.client.DefaultCallAdapter;
import app.foundation.core.net.http.body.annotation.ContentType;
import app.foundation.core.rpc.RpcService;
import app.foundation.core.rpc.annotation.BasePath;
import app.foundation.core.rpc.annotation.BodyEncoder;
import app.foundation.core.rpc.annotation.CallbackThread;
import app.foundation.core.rpc.annotation.FormField;
import app.foundation.core.rpc.annotation.ParamKey;
import app.foundation.core.rpc.annotation.Parser2;

import java.util.HashMap;

public interface PushReportService extends RpcService {

    /**
     * The callback runs on the main thread. The two monitor calls below call back on a worker
     * thread instead.
     */
    @BasePath("/idcollector/p_cidcollector")
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    @ContentType
    void collectCid(@FormField("") HashMap<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    /**
     * The callback runs on a worker thread, so it must not touch views directly.
     */
    @BasePath("/msgmonitor/update")
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    void updateMonitor(@ParamKey("") HashMap<String, Object> params, @CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);

    @BasePath("/msgmonitor/pull")
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(DefaultCallAdapter.class)
    void pullMessage(@ParamKey("") HashMap<String, Object> params, @CallbackThread(ThreadType.WORKER) ResponseCallback<String> callback);

}
