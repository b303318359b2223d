package engine.host;

import com.didichuxing.kop.ErrorBean;

import ext.network.kop.callback.ResponseCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stand-in for the Hummer JS engine's host of a namespace (the engine is not rebuilt): app.storage3.Registry keeps
 * hosts by namespace, and the Hummer components send their Kop gateway calls (post, upload, get) through it. The
 * Kop gateway SDK is not in this app, so each call answers the error -1 (no gateway).
 */
public class JsEngineHost {

    public <T> void post(Map<String, Object> params, String apiName, ResponseCallback<T> callback, Type type,
            String apiVersion) {
        noGateway(apiName, callback);
    }

    public void upload(Map<String, Object> params, String apiName, String name, File file,
            ResponseCallback<String> callback, Type type, String apiVersion, Map<String, String> headers) {
        noGateway(apiName, callback);
    }

    public <T> void get(String apiName, ResponseCallback<T> callback, Class<T> type, String apiVersion) {
        noGateway(apiName, callback);
    }

    private static void noGateway(String apiName, ResponseCallback<?> callback) {
        callback.onFailure(new ErrorBean<>(apiName, -1, "no Kop gateway"));
    }
}
