/*
 * Dispatches trackEvent, trackRequest, trackError, trackRaven and clearPool to the static methods
 * of MFETracker, and invoke returns null for every name, including unknown ones. Each case reads
 * its arguments by position: missing or null text becomes null and missing or null numbers become
 * 0. Tag maps arrive as JSON object text, while request and response bodies are forwarded raw
 * unless they are JSON strings. invoke ignores the instance that createInstance builds.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFETracker;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.util.JsonUtil;

import java.util.Map;

public class TrackerBridge extends NativeModule<MFETracker> {

    @Override
    public MFETracker createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFETracker();
    }

    @Override
    public String getName() {
        return "MFETracker";
    }

    @Override
    public Object invoke(MFETracker bridge, String methodName, Object[] args) {
        // These locals are filled only by the trackEvent case.
        String event;
        Map<String, Object> tags;
        String category;
        switch (methodName){
            case "trackEvent":{
                 event = args.length > 0 && args[0] != null ?
                        String.valueOf(args[0]) : null;
                 category = args.length > 1 && args[1] != null ?
                        String.valueOf(args[1]) : null;
                 // The third argument must be JSON object text, such as "{\"a\":1}", because the
                 // String cast throws on other types.
                 tags = args.length > 2 && args[2] != null
                        ? (Map<String, Object>) JsonUtil.fromJson((String) args[2],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFETracker.trackEvent(event, category, tags);
                break;
            }
            case "trackRequest":{
                String url = args.length > 0 && args[0] != null ?
                        String.valueOf(args[0]) : null;
                String method = args.length > 1 && args[1] != null ?
                        String.valueOf(args[1]) : null;
                String path = args.length > 2 && args[2] != null ?
                        String.valueOf(args[2]) : null;
                // Bodies are null when the argument is absent; a JSON object or array string such
                // as "{\"id\":3}" is parsed into a generic value, while any other value, null
                // included, passes through unchanged.
                Object requestBody = args.length > 3 ? (
                        (args[3] instanceof String && (JsonUtil.isJsonObject((String) args[3]) || JsonUtil.isJsonArray((String) args[3]))) ? JsonUtil.fromJson(((String) args[3]), new TypeToken<Object>(){}.getType())
                                : args[3]
                        ) : null;
                Object responseBody = args.length > 4 ? (
                        (args[4] instanceof String && (JsonUtil.isJsonObject((String) args[4]) || JsonUtil.isJsonArray((String) args[4]))) ? JsonUtil.fromJson(((String) args[4]), new TypeToken<Object>(){}.getType())
                                : args[4]
                        ) : null;
                // timestamp and spendTime take longValue of any Number, so 12.7 becomes 12; an
                // absent or null argument gives 0.
                long timestamp = args.length > 5 && args[5] != null ?
                        (long)((Number) args[5]).longValue() : 0;
                long spendTime = args.length > 6 && args[6] != null ?
                        (long)((Number) args[6]).longValue() : 0;
                // intValue wraps values outside the int range, so the long 4294967297 becomes 1.
                int code = args.length > 7 && args[7] != null ?
                        (int)((Number) args[7]).intValue() : 0;
                MFETracker.trackRequest(url,method, path, requestBody, responseBody, timestamp, spendTime, code);
                break;
            }
            case "trackError":{
                String event2 = args.length > 0 && args[0] != null ?
                        String.valueOf(args[0]) : null;
                String category2 = args.length > 1 && args[1] != null ?
                        String.valueOf(args[1]) : null;
                // JSON object or array text is decoded using the Exception type token; any other
                // argument is cast directly, so it must be an Exception or null, otherwise
                // ClassCastException is thrown.
                Exception exception = args.length > 2 ? (
                        (args[2] instanceof String && (JsonUtil.isJsonObject((String) args[2]) || JsonUtil.isJsonArray((String) args[2]))) ? (Exception) JsonUtil.fromJson(((String) args[2]), new TypeToken<Exception>(){}.getType())
                                : (Exception) args[2]
                        ) : null;
                // Tags for trackError come from the fourth argument, not the third, because the
                // third carries the exception.
                Map<String, Object> tags2 = args.length > 3 && args[3] != null
                        ? (Map<String, Object>) JsonUtil.fromJson((String) args[3],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFETracker.trackError(event2, category2, exception, tags2);
                break;
            }
            // trackRaven unpacks its arguments the same way trackEvent does, but forwards them to
            // trackRaven.
            case "trackRaven":{
                String event3 = args.length > 0 && args[0] != null ?
                        String.valueOf(args[0]) : null;
                String category3 = args.length > 1 && args[1] != null ?
                        String.valueOf(args[1]) : null;
                Map<String, Object> tags3 = args.length > 2 && args[2] != null
                        ? (Map<String, Object>) JsonUtil.fromJson((String) args[2],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFETracker.trackRaven(event3, category3, tags3);
                break;
            }
            case "clearPool":{
                // An absent or null key is passed on as null.
                String key = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                MFETracker.clearPool(key);
                break;
            }
        }
        // Unknown names skip every case and return null, as all handled names do.
        return null;
    }
}
