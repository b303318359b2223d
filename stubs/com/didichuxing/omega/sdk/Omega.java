/*
 * Keeps analytics settings and value getters in static fields and turns each tracked event or
 * error into one line through the synchronized record, so appends from several threads never
 * interleave. init stores the application context and sets OmegaConfig.IS_INIT once; the init
 * listener runs either then or at once in setInitListener if init already ran. Events tracked
 * before init reach only logcat and the print listener, because the file needs the context. Any
 * write or JSON failure is logged and dropped, never thrown to the caller.
 */
package com.didichuxing.omega.sdk;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.common.OmegaCallback;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's analytics SDK (Omega): each tracked event or error is written, with its name, attributes,
 * the common attributes (app version, channel, uid, phone, city) and a time, as one JSON line to the app's local
 * file omega/events.log (and to logcat). Nothing is uploaded.
 */
public final class Omega {

    public static final String LOG_FILE = "omega/events.log";
    private static final String TAG = "Omega";

    private static Context context;
    private static boolean logPrint;
    private static String appVersion = "";
    private static String channel = "";
    private static String suuid = "";
    private static String omegaId;
    private static OmegaConfig.IGetPhone getPhone;
    private static OmegaConfig.IGetUid getUid;
    private static OmegaConfig.IGetCityId getCityId;
    private static OmegaCallback.PrintLogListener printLogListener;
    private static OmegaConfig.IInitListener initListener;
    private static final Map<Object, Map<String, Object>> PAGE_ATTRS = new HashMap<>();

    private Omega() {
    }

    public static synchronized void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (!OmegaConfig.IS_INIT) {
            OmegaConfig.IS_INIT = true;
            if (initListener != null) {
                initListener.initFinished();
            }
        }
    }

    public static boolean isInit() {
        return OmegaConfig.IS_INIT;
    }

    public static void setInitListener(OmegaConfig.IInitListener listener) {
        initListener = listener;
        if (OmegaConfig.IS_INIT && listener != null) {
            listener.initFinished();
        }
    }

    /** Runs the given setup at once (the SDK would run it on its own thread). */
    public static void setAsyncInit(Runnable runnable) {
        runnable.run();
    }

    public static void setLogPrint(boolean print) {
        logPrint = print;
    }

    public static void setDebugModel(boolean debug) {
        logPrint = debug;
    }

    public static void setPrintLogListener(OmegaCallback.PrintLogListener listener) {
        printLogListener = listener;
    }

    public static void setAppVersion(String version) {
        appVersion = version == null ? "" : version;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setChannel(String ch) {
        channel = ch == null ? "" : ch;
    }

    public static void setDidiSuuid(String id) {
        suuid = id == null ? "" : id;
    }

    public static void setGetPhone(OmegaConfig.IGetPhone getter) {
        getPhone = getter;
    }

    public static void setGetUid(OmegaConfig.IGetUid getter) {
        getUid = getter;
    }

    public static void setGetCityId(OmegaConfig.IGetCityId getter) {
        getCityId = getter;
    }

    /** This install's analytics id, made once. */
    public static synchronized String getOmegaId() {
        if (omegaId == null) {
            omegaId = UUID.randomUUID().toString().replace("-", "");
        }
        return omegaId;
    }

    public static String getOAID() {
        return "";
    }

    public static void putPageAttr(Object page, String key, Object value) {
        synchronized (PAGE_ATTRS) {
            Map<String, Object> attrs = PAGE_ATTRS.get(page);
            if (attrs == null) {
                attrs = new HashMap<>();
                PAGE_ATTRS.put(page, attrs);
            }
            attrs.put(key, value);
        }
    }

    /** The web page's own tracker is not injected: web events come through the JS bridges. */
    public static void addJsOmegaSDK(Object webView) {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        record("event", event.getEventId(), null, event.getAllAttrs());
    }

    public static void trackEvent(String eventId) {
        record("event", eventId, null, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        record("event", eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label) {
        record("event", eventId, label, null);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        record("event", eventId, label, attrs);
    }

    public static void trackError(String key, Throwable t) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("error", String.valueOf(t));
        record("error", key, null, attrs);
    }

    public static void trackError(String key, String errno, String error, String tag, Map<String, ?> extra) {
        Map<String, Object> attrs = new HashMap<>();
        if (extra != null) {
            attrs.putAll(extra);
        }
        attrs.put("errno", errno);
        attrs.put("error", error);
        attrs.put("tag", tag);
        record("error", key, null, attrs);
    }

    private static synchronized void record(String kind, String name, String label, Map<String, ?> attrs) {
        try {
            JSONObject line = new JSONObject();
            line.put("kind", kind);
            line.put("name", name);
            if (label != null && !label.isEmpty()) {
                line.put("label", label);
            }
            JSONObject a = new JSONObject();
            if (attrs != null) {
                for (Map.Entry<String, ?> e : attrs.entrySet()) {
                    // Every attribute value is stored as its string form, so 5 becomes "5"; a null
                    // value becomes JSON null rather than the text "null".
                    a.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : String.valueOf(e.getValue()));
                }
            }
            line.put("attrs", a);
            line.put("app_version", appVersion);
            line.put("channel", channel);
            line.put("suuid", suuid);
            line.put("uid", getUid == null ? "" : String.valueOf(getUid.getUid()));
            line.put("phone", getPhone == null ? "" : String.valueOf(getPhone.getPhone()));
            line.put("city_id", getCityId == null ? 0 : getCityId.getCityId());
            line.put("time", System.currentTimeMillis());
            String text = line.toString();
            if (logPrint) {
                Log.d(TAG, text);
            }
            if (printLogListener != null) {
                printLogListener.printLog(Log.DEBUG, text, null);
            }
            if (context != null) {
                File file = new File(context.getFilesDir(), LOG_FILE);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            Log.w(TAG, "event not recorded: " + name, e);
        }
    }
}
