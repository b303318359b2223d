/*
 * Keeps process-wide extra fields in one static JSON object and attaches them, serialized as a
 * string, under the key "extra" to JSON POST requests.
 */
package face.request;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

import lib.kit.base.net.RequestCallback;

import lib.kit.base.util.HttpUtils;
import lib.kit.base.util.JsonUtils;
import lib.kit.base.util.LogConfig;
import lib.kit.base.util.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录提供SDK级别的一些扩展信息，有些信息可能在请求中并不能拿到，
 * 只能通过SDK接入方提供。
 * 通过发送请求时携带这些参数来传给服务端
 */
public class RequestExtras {

    public static JSONObject extras = new JSONObject();

    public static void putExtra(String key, Object value) {
        try {
            // A value JSONObject rejects, such as NaN, is logged instead of stored.
            extras.put(key, value);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public static String getExtrasJson() {
        return extras.toString();
    }

    public static <T extends BaseInnerResult> void postWithExtras(
            String url, Map<String, Object> params, RequestCallback<T> callback) {
        // The caller's map is changed in place; if the check does not stop the call, put replaces
        // any existing "extra" entry.
        LogConfig.check(!params.containsKey("extra"),
                "params already contains extra key!!!");
        params.put("extra", extras.toString());
        String paramsJson = JsonUtils.toJson(params);
        HttpUtils.post(url, paramsJson, callback);
    }

}
