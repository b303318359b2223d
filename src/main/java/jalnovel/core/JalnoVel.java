package jalnovel.core;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;

import app.core2.AppContextHolder;
import jalnovel.ResultCode;
import vendor.platform.safety.core.ResultCallback;

import org.json.JSONObject;

/**
 * The collection core: holds the one collection that runs at a time (its parameters, the page's
 * extra data and the caller's callback) and hands its result back to the caller once.
 */
public final class JalnoVel {

    /** The security gateway the flows' relative paths resolve against, unless the caller names a host. */
    public static final String DEFAULT_HOST = "https://security.example/";

    private static JalnoVelParam config;
    private static JSONObject extraJson;
    private static ResultCallback callback;
    private static Object listener;
    public static long startTime;

    private JalnoVel() {
    }

    /** Starts a collection: a new one replaces the state of any earlier one. */
    public static synchronized void start(JalnoVelParam param, ResultCallback resultCallback) {
        config = param;
        callback = resultCallback;
        startTime = System.currentTimeMillis();
    }

    public static synchronized boolean isRunning() {
        return callback != null;
    }

    public static JalnoVelParam getConfig() {
        return config;
    }

    public static void setExtraJson(JSONObject json) {
        extraJson = json;
    }

    public static JSONObject getExtraJson() {
        return extraJson;
    }

    public static void setListener(Object flowListener) {
        listener = flowListener;
    }

    public static Object getListener() {
        return listener;
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static String getLocalizedString(int resId) {
        return getAppContext().getString(resId);
    }

    public static String getString(int resId) {
        return getLocalizedString(resId);
    }

    public static String getHost() {
        return config != null && !TextUtils.isEmpty(config.host) ? config.host : DEFAULT_HOST;
    }

    public static String resolveUrl(String path) {
        String host = getHost();
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Ends the running collection with code: the caller's callback gets it once, with the
     * collection's oneId and data; later results of the same collection are dropped.
     */
    public static void trackResult(ResultCode code, JSONObject data) {
        ResultCallback pending;
        synchronized (JalnoVel.class) {
            pending = callback;
            callback = null;
            listener = null;
        }
        if (pending != null) {
            pending.onResult(new CollectResult(code.code, code.message,
                    config != null ? config.oneId : null, data));
        }
    }

    public static void notifyResult(ResultCode code, JSONObject data) {
        trackResult(code, data);
    }
}
