/*
 * Exposes an HTTP client to script code through invoke, which routes four method names (get, post,
 * download and upload) to static methods on HMXHttpClient. Each method turns the loosely typed
 * params array into the same three values: a request object and two optional callbacks. The
 * per-instance client built by createInstance is never consulted. Only download also receives the
 * inherited environment. Every call returns null to the script, so any outcome can reach the
 * caller only through the callbacks.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXHttpClient;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;

/**
 * HttpClient相关调用
 */

public class HttpClientBridge extends NativeModule<HMXHttpClient> {

    /**
     * Reads no constructor arguments from the script; both bridgeContext and params are ignored.
     */
    @Override
    public HMXHttpClient createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXHttpClient();
    }

    @Override
    public Object invoke(HMXHttpClient instance, String method, Object[] params) {
        // An unknown method name falls to default, does nothing and still returns null.
        switch (method) {
            case "get": {
                HMXHttpClient.Request arg0;
                if (params.length > 0) {
                    // A string is deserialized through Gson's TypeToken only when JsonUtil2
                    // reports it as a JSON object or array. Any other value goes to the direct
                    // cast below, so a plain non-JSON string throws ClassCastException there,
                    // while an object that already is a Request passes through unchanged.
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXHttpClient.Request) params[0];
                    }
                } else {
                    // With an empty params array the request is null and is handed on as null, not
                    // rejected here.
                    arg0 = null;
                }
                Callback2 arg1 = null;
                // The callbacks are positional and each is optional. A missing or null slot stays
                // null, and a non-null value must already be a Callback2 or the cast throws.
                if (params.length > 1 && params[1] != null) {
                    arg1 = (Callback2) params[1];
                }
                Callback2 arg2 = null;
                if (params.length > 2 && params[2] != null) {
                    arg2 = (Callback2) params[2];
                }
                // This is a static call, so the instance created for this bridge takes no part.
                HMXHttpClient.get(arg0, arg1, arg2);
                break;
            }
            case "post": {
                HMXHttpClient.Request arg0;
                if (params.length > 0) {
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXHttpClient.Request) params[0];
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
                HMXHttpClient.post(arg0, arg1, arg2);
                break;
            }
            case "download": {
                HMXHttpClient.Request arg0;
                if (params.length > 0) {
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXHttpClient.Request) params[0];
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
                // Unlike get, post and upload, download is also passed the inherited environment
                // as its first argument.
                HMXHttpClient.download(environment, arg0, arg1, arg2);
                break;
            }
            case "upload": {
                HMXHttpClient.Request arg0;
                if (params.length > 0) {
                    if (params[0] instanceof String && (JsonUtil2.isJsonObject((String) params[0]) || JsonUtil2.isJsonArray((String) params[0]))) {
                        arg0 = (HMXHttpClient.Request) JsonUtil2.fromJson((String) params[0], new TypeToken<HMXHttpClient.Request>(){}.getType());
                    } else {
                        arg0 = (HMXHttpClient.Request) params[0];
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
                HMXHttpClient.upload(arg0, arg1, arg2);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        // Returned by getName; changing it changes the module identifier this bridge reports.
        return "HttpClient";
    }
}
