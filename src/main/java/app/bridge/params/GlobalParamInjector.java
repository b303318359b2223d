/*
 * Injects a map of pass-through parameters into a page's JavaScript context, so script code can
 * read the map as a global. Both public methods run the same steps. They check that the engine,
 * its JS context and the data are non-null, log the data as JSON, and copy a non-empty string
 * welnetoChannelId into trafficSourceChannelId. Then they set the map on the context. They differ
 * only in the global name: one method takes it from the caller and the other always uses
 * __MFE_PDATA. On invalid input both log and track a failure event instead of throwing.
 */
package app.bridge.params;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mfe.bridge.hummer.regist.clazz.MFELogger;
import com.mfe.bridge.hummer.regist.clazz.MFETracker;

import sdk.hummer.context.JsEngine;

import java.util.HashMap;
import java.util.Map;

public class GlobalParamInjector {

    public final static String GLOBAL_PARAM_KEY = "MFEGlobalParam";

    /**
     * 给页面注入透传参数
     */
    public static void injectParamWithKey(JsEngine hmJSContext, String key, Map<String, Object> data) {
        if (hmJSContext != null && hmJSContext.getJsContext() != null && data != null) {
            Gson gson = new Gson();
            // The JSON is taken before the channel-id copy below, so the logged text never shows a
            // trafficSourceChannelId added by this call.
            String payData = gson.toJson(data);

            Map<String, Object> extraInfo = new HashMap<>();
            extraInfo.put("injectGlobalParam", "inject data, set __UP_PDATA = " + payData);
            MFELogger.infoEvent("hummer_pay", extraInfo);

            if (data.containsKey("welnetoChannelId")) {
                Object value = data.get("welnetoChannelId");
                if (value instanceof String) {
                    String valueStr = (String) value;
                    if (!TextUtils.isEmpty(valueStr)) {
                        // This writes into the caller's own map, so the caller sees the added key
                        // after the call returns. A null, empty or non-string welnetoChannelId
                        // leaves the map unchanged.
                        data.put("trafficSourceChannelId", data.get("welnetoChannelId"));
                    }
                }
            }

            hmJSContext.getJsContext().set(key, data);
        } else {
            Map<String, Object> tips = new HashMap<>();
            tips.put("injectGlobalParam", "inject data failed, hmJSContext not valid.");
            MFELogger.infoEvent("hummer_pay", tips);
            MFETracker.trackEvent("", "hummer_pay", tips);
        }
    }

    /**
     * 给页面注入透传参数
     */
    public static void injectGlobalParam(JsEngine hmJSContext, Map<String, Object> data) {
        if (hmJSContext != null && hmJSContext.getJsContext() != null && data != null) {
            Gson gson = new Gson();
            String payData = gson.toJson(data);

            Map<String, Object> extraInfo = new HashMap<>();
            extraInfo.put("injectGlobalParam", "inject data, set __UP_PDATA = " + payData);
            MFELogger.infoEvent("hummer_pay", extraInfo);

            if (data.containsKey("welnetoChannelId")) {
                Object value = data.get("welnetoChannelId");
                if (value instanceof String) {
                    String valueStr = (String) value;
                    if (!TextUtils.isEmpty(valueStr)) {
                        data.put("trafficSourceChannelId", data.get("welnetoChannelId"));
                    }
                }
            }

            hmJSContext.getJsContext().set("__MFE_PDATA", data);
        } else {
            Map<String, Object> tips = new HashMap<>();
            tips.put("injectGlobalParam", "inject data failed, hmJSContext not valid.");
            MFELogger.infoEvent("hummer_pay", tips);
            MFETracker.trackEvent("", "hummer_pay", tips);
        }
    }

}
