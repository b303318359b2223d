/*
 * Forwards five levelled log calls and setLogType to the static methods of MFELogger, and invoke
 * returns null for every name. Each event call takes a tag plus optional tags sent as JSON text,
 * which are decoded into a map before forwarding. invoke never uses the instance that
 * createInstance builds.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFELogger;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.util.JsonUtil;

import java.util.Map;

public class LoggerBridge extends NativeModule<MFELogger> {

    @Override
    public MFELogger createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFELogger();
    }

    @Override
    public Object invoke(MFELogger bridge, String methodName, Object[] args) {
        switch (methodName){
            case "traceEvent":{
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                // args[1] must be a String holding a JSON object, for example "{\"k\":\"v\"}",
                // because the cast throws ClassCastException on any other type; an absent or null
                // second argument gives null tags.
                Map<String, Object> tags = args.length > 1 && args[1] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFELogger.traceEvent(tag, tags);
                // Without this break, control would fall into debugEvent and log the same tag a
                // second time.
                break;
            }
            // debugEvent, infoEvent, warnEvent and errorEvent repeat the traceEvent decoding and
            // differ only in the MFELogger method they call.
            case "debugEvent":{
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Map<String, Object> tags = args.length > 1 && args[1] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFELogger.debugEvent(tag, tags);
                break;
            }
            case "infoEvent":{
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Map<String, Object> tags = args.length > 1 && args[1] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFELogger.infoEvent(tag, tags);
                break;
            }
            case "warnEvent":{
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Map<String, Object> tags = args.length > 1 && args[1] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFELogger.warnEvent(tag, tags);
                break;
            }
            case "errorEvent":{
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Map<String, Object> tags = args.length > 1 && args[1] != null ?
                        (Map<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFELogger.errorEvent(tag, tags);
                break;
            }
            case "setLogType":{
                // Any Number is accepted and intValue truncates it, so 2.9 becomes 2; a missing or
                // null argument gives 0, and a non-Number throws ClassCastException.
                int type = args.length > 0 && args[0] != null ? (int)((Number)args[0]).intValue() : 0;
                MFELogger.setLogType(type);
                break;
            }
        }
        // Unknown method names also end here with null.
        return null;
    }

    @Override
    public String getName() {
        return "MFELogger";
    }
}
