/*
 * Turns a flat key, value, key, value argument list into a map and sends it, with an event name,
 * to the analytics tracker.
 */
package app.statusbar;

import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.OmegaTracker;

/**
 * 业务侧埋点参数工具类
 */
public final class ParamUtils {

    /**
     * 将可变参数对转换为 Map。
     * 奇数长度时忽略最后一个参数；键非 String 类型的 pair 忽略。
     */
    public static HashMap<String, Object> toParamMap(Object... params) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (params == null || params.length == 0) {
            return paramMap;
        }
        int count = params.length;
        // Example: ("a", 1, "b") has length 3, so count drops to 2, giving {a=1}; a repeated key
        // keeps its last value.
        if (count % 2 != 0) {
            count--;
        }
        for (int i = 0; i < count; i += 2) {
            Object key = params[i];
            Object value = params[i + 1];
            if (key instanceof String) {
                paramMap.put((String) key, value);
            }
        }
        return paramMap;
    }

    /**
     * 通用事件上报。
     *
     * @param event  事件 ID
     * @param params 参数对序列
     */
    public static void logEvent(String event, Object... params) {
        // A null or empty event name is dropped without tracking.
        if (TextUtils.isEmpty(event)) return;
        HashMap eventParams = toParamMap(params);
        OmegaTracker.trackEvent(event, eventParams);
    }
}
