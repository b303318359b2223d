package jalnovel.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.onesdk.report.JalnovelLogBean;
import com.didichuxing.dfbasesdk.utils.PreferenceStore;
import com.didichuxing.omega.sdk.Omega;

import app.core2.AppContextHolder;
import e.g.v0.a.detectdialog.UploadBusiness;
import jalnovel.ResultCode;
import jalnovel.watermark.LightEvent;
import vendor.platform.safety.core.ResultCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The collection core: holds the one collection that runs at a time (its parameters, the page's
 * extra data, the caller's callback, the business flow that runs it and its step session) and
 * hands its result back to the caller once.
 */
public final class JalnoVel {

    /** The security gateway the flows' relative paths resolve against, unless the caller names a host. */
    public static final String DEFAULT_HOST = "https://security.example/";
    public static final String SDK_VERSION = "1.0.0";

    private static JalnoVelParam config;
    private static JSONObject extraJson;
    private static ResultCallback callback;
    private static UploadBusiness<?, ?> listener;
    private static DetectProcess session;
    private static DetectEngine engine;
    private static Object assistantDelegate;
    private static String bizToken;
    private static String sessionId;
    private static boolean logEnabled = true;
    private static final StringBuilder traceLog = new StringBuilder();
    public static long startTime;
    /** The liveness plan of the running face check, as its guide answer set it. */
    public static int alivePlan;
    /** The scene of the running step (10: the action-liveness scene). */
    public static int scene;

    private JalnoVel() {
    }

    /** Starts a collection: a new one replaces the state of any earlier one. */
    public static synchronized void start(JalnoVelParam param, ResultCallback resultCallback) {
        config = param;
        callback = resultCallback;
        startTime = System.currentTimeMillis();
        traceLog.setLength(0);
        session = null;
        sessionId = null;
        logEnabled = true;
    }

    public static synchronized boolean isRunning() {
        return callback != null;
    }

    /** Whether a collection is running with its step session. */
    public static boolean isReady() {
        return config != null && session != null;
    }

    public static JalnoVelParam getConfig() {
        return config;
    }

    public static JalnoVelParam getInstance() {
        return config;
    }

    public static void setExtraJson(JSONObject json) {
        extraJson = json;
    }

    public static JSONObject getExtraJson() {
        return extraJson;
    }

    /** What a host hands in to open the OCR page's help link itself; none in the tree. */
    public static void setAssistantDelegate(Object delegate) {
        assistantDelegate = delegate;
    }

    public static Object getAssistantDelegate() {
        return assistantDelegate;
    }

    /** The business flow that runs the collection (it hears the flow's screens). */
    public static void setListener(UploadBusiness<?, ?> flowListener) {
        listener = flowListener;
    }

    public static UploadBusiness getListener() {
        return listener;
    }

    static void setSession(DetectProcess process) {
        session = process;
    }

    public static DetectProcess getSession() {
        return session;
    }

    public static DetectProcess getTask() {
        return session;
    }

    public static int getStep() {
        return session != null ? session.getCurrentStep() : 0;
    }

    /** The device's capture and detection engine, once the host has registered one. */
    public static void setEngine(DetectEngine e) {
        engine = e;
    }

    public static DetectEngine getEngine() {
        return engine;
    }

    public static void setBizToken(String token) {
        bizToken = token;
    }

    /** The token of a business that reports under its own identity; null for the app's own. */
    public static String getBizToken() {
        return bizToken;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId != null ? sessionId : config != null ? config.oneId : null;
    }

    public static boolean isCameraPermissionDeferred() {
        return config != null && config.cameraPermissionBackloaded;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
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

    public static String getLocalizedFormat(int resId, Object... args) {
        return getAppContext().getString(resId, args);
    }

    public static String getString(int resId) {
        return getLocalizedString(resId);
    }

    public static PreferenceStore getPreferences() {
        return new PreferenceStore(getAppContext(), "jalnovel_prefs");
    }

    public static PreferenceStore getSpStore() {
        return getPreferences();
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

    public static String getFullUrl(String path) {
        return resolveUrl(path);
    }

    public static String getGatewayUrl(String path) {
        return resolveUrl(path);
    }

    public static String resolveCustomUrl(String path) {
        return resolveUrl(path);
    }

    /** A host of the SDK's own: used as given when it is a full address, else under the gateway. */
    public static String buildUrl(String host) {
        return host.startsWith("http") ? host : resolveUrl(host);
    }

    /** The running collection's debug trace (only written while debugging). */
    public static StringBuilder getTraceLog() {
        return traceLog;
    }

    /** Debug mode: the host asked for it in the collection's parameters. */
    public static boolean isAliveSupported() {
        return extraJson != null && extraJson.optBoolean("debug");
    }

    /** The trace, Base64-encoded, as the requests' "q" field carries it; empty once logging is off. */
    public static String getEncodedLog() {
        return !logEnabled ? "" : Base64.encodeToString(traceLog.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The collection's ids with params, for an analytics event. */
    public static Map<String, Object> buildCommonParams(Map<String, Object> params) {
        Map<String, Object> out = new HashMap<>();
        if (config != null) {
            out.put("oneId", config.oneId);
            out.put("token", config.token);
            out.put("bizCode", config.bizCode);
            out.put("bizType", config.bizType != null ? config.bizType.name() : null);
        }
        out.put("sdkVersion", SDK_VERSION);
        if (params != null) {
            out.putAll(params);
        }
        return out;
    }

    public static Map<String, Object> toTrackParams(Map<String, Object> params) {
        return buildCommonParams(params);
    }

    /** Sends one event of the SDK's log to analytics. */
    public static void reportLog(JalnovelLogBean bean) {
        if (bean != null && bean.eventId != null) {
            Omega.trackEvent(bean.eventId, bean.fields);
        }
    }

    /** The same, under the given order or event key. */
    public static void reportLog(String key, JalnovelLogBean bean) {
        if (bean != null) {
            bean.fields.put("key", key);
        }
        reportLog(bean);
    }

    /**
     * Marks a captured picture: with marking on (waterMarking 1) the mark is the picture's SHA-256,
     * which the gateway checks against the upload; the picture itself is handed on unchanged.
     */
    public static void addWatermark(byte[] image, int waterMarking, Object options, LightEvent event) {
        if (image == null) {
            event.onError(ResultCode.FRAME_DATA_FAILED);
            return;
        }
        String mark = "";
        if (waterMarking == 1) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(image)) {
                    hex.append(String.format("%02x", b));
                }
                mark = hex.toString();
            } catch (Exception e) {
                event.onError(ResultCode.FRAME_DATA_FAILED);
                return;
            }
        }
        event.onPictureReady(new LightEvent.MarkResult(image, mark));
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
            session = null;
        }
        if (pending != null) {
            pending.onResult(new CollectResult(code.code, code.message,
                    config != null ? config.oneId : null, data));
        }
    }

    public static void notifyResult(ResultCode code, JSONObject data) {
        trackResult(code, data);
    }

    public static void finishWithResult(ResultCode code, JSONObject data) {
        trackResult(code, data);
    }

    public static void finishWithCode(ResultCode code) {
        trackResult(code, null);
    }
}
