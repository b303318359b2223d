/*
 * Exposes HMXKopHttpClient to script code, routing three method names (post, download and upload)
 * through invoke. Each one parses a request from JSON text or takes an already typed Request,
 * collects two optional callbacks, and calls a static method that also receives the inherited
 * environment. The instance built by createInstance is never passed on. invoke returns null for
 * every method, including unknown ones.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXKopHttpClient;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;

public class KopHttpClientBridge extends NativeModule<HMXKopHttpClient> {

    @Override
    public HMXKopHttpClient createInstance(BridgeContext bridgeContext, Object[] params) {
        // Reads no script-side constructor arguments.
        return new HMXKopHttpClient();
    }

    @Override
    public Object invoke(HMXKopHttpClient instance, String method, Object[] params) {
        switch (method) {
            case "post": {
                HMXKopHttpClient.Request arg0;
                if (params.length > 0) {
                    // JSON text is deserialized only when JsonUtil2 judges it an object or array.
                    // Any other string reaches the direct cast and throws ClassCastException,
                    // while a Request object passes through unchanged.
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXKopHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXKopHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXKopHttpClient.Request) params[0];
                    }
                } else {
                    // Empty params yield a null request rather than an error at this layer.
                    arg0 = null;
                }
                Callback2 arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    arg1 = (Callback2) params[1];
                }
                Callback2 arg2 = null;
                // Because the callbacks are positional, a script that supplies only the second one
                // must still fill slot 1 with null to reach slot 2.
                if (params.length > 2 && params[2] != null) {
                    arg2 = (Callback2) params[2];
                }
                // All three operations here pass the environment, whereas the plain HTTP bridge
                // passes it only for download.
                HMXKopHttpClient.post(environment, arg0, arg1, arg2);
                break;
            }
            case "download": {
                HMXKopHttpClient.Request arg0;
                if (params.length > 0) {
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXKopHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXKopHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXKopHttpClient.Request) params[0];
                    }
                } else {
                    arg0 = null;
                }
                Callback2 arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    arg1 = (Callback2) params[1];
                }
                Callback2 arg2 = null;
                if (params.length > 2 && params[2] != null) {
                    arg2 = (Callback2) params[2];
                }
                HMXKopHttpClient.download(environment, arg0, arg1, arg2);
                break;
            }
            case "upload": {
                HMXKopHttpClient.Request arg0;
                if (params.length > 0) {
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXKopHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXKopHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXKopHttpClient.Request) params[0];
                    }
                } else {
                    arg0 = null;
                }
                Callback2 arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    arg1 = (Callback2) params[1];
                }
                Callback2 arg2 = null;
                if (params.length > 2 && params[2] != null) {
                    arg2 = (Callback2) params[2];
                }
                HMXKopHttpClient.upload(environment, arg0, arg1, arg2);
                break;
            }
            default:
                // Method names other than these three do nothing.
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "KopHttpClient";
    }
}
