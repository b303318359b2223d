/*
 * Dispatches post, get and postJson to the same-named static methods of MFENetwork, each with a
 * parameter map decoded from JSON text and two Callback handles. The three cases unpack their
 * arguments the same way and differ only in the method they call. invoke returns null for every
 * name, so the Callback arguments are the only handles passed on for reporting back.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFENetwork;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.bridge.Callback;
import app.core.util.JsonUtil;

import java.util.Map;

public class NetworkBridge extends NativeModule<MFENetwork> {

    @Override
    public MFENetwork createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFENetwork();
    }

    @Override
    public Object invoke(MFENetwork bridge, String methodName, Object[] args) {
        switch (methodName){
            case "post":{
                // args[0] must be a String holding a JSON object, since the cast throws
                // ClassCastException on other types; absent or null gives a null map.
                Map<String, Object> params = args.length > 0 && args[0] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[0],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                // Callbacks are cast as given, so a non-Callback object throws; a missing callback
                // is passed on as null.
                Callback onSuccess = args.length > 1 && args[1] != null ? (Callback)args[1] : null;
                Callback onError = args.length > 2 && args[2] != null ? (Callback)args[2] : null;

                MFENetwork.post(params, onSuccess, onError);
                break;
            }
            // get and postJson decode their arguments exactly as post does.
            case "get":{
                Map<String, Object> params = args.length > 0 && args[0] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[0],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                Callback onSuccess = args.length > 1 && args[1] != null ? (Callback)args[1] : null;
                Callback onError = args.length > 2 && args[2] != null ? (Callback)args[2] : null;

                MFENetwork.get(params, onSuccess, onError);
                break;
            }
            case "postJson":{
                Map<String, Object> params = args.length > 0 && args[0] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[0],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                Callback onSuccess = args.length > 1 && args[1] != null ? (Callback)args[1] : null;
                Callback onError = args.length > 2 && args[2] != null ? (Callback)args[2] : null;

                MFENetwork.postJson(params, onSuccess, onError);
                break;
            }

        }
        // Reached after any case and for unknown names alike.
        return null;
    }

    @Override
    public String getName() {
        return "MFENetwork";
    }
}
