/*
 * Passes error and event tracking calls from script code to static HMXOmega methods. trackError
 * takes five positional strings plus an attribute map, and trackEvent takes a name plus an
 * attribute map. Strings are built with String.valueOf, and each map arrives as JSON text that is
 * parsed into a Map<String, Object>. Absent arguments become null, and every call returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXOmega;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.util.JsonUtil2;

import java.util.Map;

/**
 * Omega相关调用
 */

public class OmegaBridge extends NativeModule<HMXOmega> {

    @Override
    public HMXOmega createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXOmega();
    }

    @Override
    public Object invoke(HMXOmega instance, String method, Object[] params) {
        switch (method) {
            case "trackError": {
                String arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // The null check comes before String.valueOf, so a missing or null slot stays
                    // null instead of becoming the text "null".
                    arg0 = String.valueOf(params[0]);
                }
                String arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    arg1 = String.valueOf(params[1]);
                }
                String arg2 = null;
                if (params.length > 2 && params[2] != null) {
                    arg2 = String.valueOf(params[2]);
                }
                String arg3 = null;
                if (params.length > 3 && params[3] != null) {
                    arg3 = String.valueOf(params[3]);
                }
                String arg4 = null;
                if (params.length > 4 && params[4] != null) {
                    arg4 = String.valueOf(params[4]);
                }
                Map<String, Object> arg5 = null;
                if (params.length > 5 && params[5] != null) {
                    // Unlike the string slots, this slot is cast to String before parsing, so a
                    // non-null value that is not a string throws ClassCastException.
                    arg5 = (Map<String, Object>) JsonUtil2.fromJson((String) params[5], new TypeToken<Map<String, Object>>(){}.getType());
                }
                HMXOmega.trackError(arg0, arg1, arg2, arg3, arg4, arg5);
                break;
            }
            case "trackEvent": {
                String arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    arg0 = String.valueOf(params[0]);
                }
                Map<String, Object> arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    // This map follows the same JSON-string rule as the attribute map in
                    // trackError.
                    arg1 = (Map<String, Object>) JsonUtil2.fromJson((String) params[1], new TypeToken<Map<String, Object>>(){}.getType());
                }
                HMXOmega.trackEvent(arg0, arg1);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Omega";
    }
}
