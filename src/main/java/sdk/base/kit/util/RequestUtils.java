package sdk.base.kit.util;

import com.didichuxing.diface.utils.http.AbsHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.didichuxing.dfbasesdk.data.NewBaseResult;

/**
 * Request helpers of the appeal calls: a request's JSON as query parameters (its ids) and as form
 * fields (the rest), and the answer handed to the caller's callback (apiCode 200: success).
 */
public final class RequestUtils {
    /** The fields that go in the query. */
    private static final String[] QUERY_KEYS = {"token", "bizCode", "sessionId", "appealSessionId"};

    private RequestUtils() {
    }

    public static Map<String, Object> toParamMap(String json) {
        Map<String, Object> out = new TreeMap<>();
        JSONObject o = parse(json);
        if (o != null) {
            for (String k : QUERY_KEYS) {
                if (o.has(k)) {
                    out.put(k, o.opt(k));
                }
            }
        }
        return out;
    }

    /** The other fields; null when json does not parse. */
    public static Map<String, Object> toFormMap(String json) {
        JSONObject o = parse(json);
        if (o == null) {
            return null;
        }
        Map<String, Object> out = new TreeMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!java.util.Arrays.asList(QUERY_KEYS).contains(k)) {
                out.put(k, o.opt(k));
            }
        }
        return out;
    }

    public static <T> void notifySuccess(AbsHttpCallback<T> callback, T result) {
        if (result instanceof NewBaseResult && ((NewBaseResult<?>) result).apiCode != 200) {
            callback.onFailed(((NewBaseResult<?>) result).apiCode, ((NewBaseResult<?>) result).apiMsg);
        } else if (result == null) {
            callback.onFailed(2, "empty answer");
        } else {
            callback.onSuccess(result);
        }
    }

    public static <T> void notifyFailure(AbsHttpCallback<T> callback, IOException e) {
        callback.onFailed(1, e.getMessage());
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
