package base.common.util;

import android.content.Context;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The common parameters (token, lang, ...) that the host app gives the pay modules.
 */
public final class CommonParams {

    private static final Map<String, String> PARAMS = new ConcurrentHashMap<>();

    private CommonParams() {
    }

    public static void putParam(String key, String value) {
        if (value == null) {
            PARAMS.remove(key);
        } else {
            PARAMS.put(key, value);
        }
    }

    /** The host's value of the key; "lang" falls back to the device language, others to "". */
    public static String getParam(Context context, String key) {
        String value = PARAMS.get(key);
        if (value == null && "lang".equals(key)) {
            return Locale.getDefault().toLanguageTag();
        }
        return value == null ? "" : value;
    }
}
