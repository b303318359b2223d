package base.common.util;

import android.content.Context;

import app.login.store.LoginStore;

import java.util.HashMap;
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

    /**
     * The host's value of the key; "lang" falls back to the device language, "token" to the signed-in user's token,
     * others to "".
     */
    public static String getParam(Context context, String key) {
        String value = PARAMS.get(key);
        if (value == null && "lang".equals(key)) {
            return Locale.getDefault().toLanguageTag();
        }
        if (value == null && "token".equals(key)) {
            value = LoginStore.getInstance().getToken();
        }
        return value == null ? "" : value;
    }

    public static String getString(Context context, String key) {
        return getParam(context, key);
    }

    public static String getStringParam(Context context, String key) {
        return getParam(context, key);
    }

    /** The host's value of the key as a number; 0 when it is absent or no number. */
    public static int getInt(Context context, String key) {
        try {
            return Integer.parseInt(getParam(context, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new map of all the common parameters (the device language included), for a request body. */
    public static HashMap<String, Object> getParams(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>(PARAMS);
        params.put("lang", getParam(context, "lang"));
        params.put("token", getParam(context, "token"));
        return params;
    }

    /** The named common parameters as text ("" for one the host has none of). */
    public static Map<String, String> getParams(Context context, java.util.List<String> keys) {
        Map<String, String> params = new HashMap<>();
        for (String key : keys) {
            params.put(key, getParam(context, key));
        }
        return params;
    }

    public static HashMap<String, Object> build(Context context) {
        return getParams(context);
    }

    public static Map<String, Object> getCommonParams(Context context) {
        return getParams(context);
    }

    /** Forgets the user's parameters (after the account was signed out by the server). */
    public static void clear(Context context) {
        PARAMS.clear();
    }
}
