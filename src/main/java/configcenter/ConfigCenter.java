package configcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.util.LocalBackendInterceptor;
import configcenter.listener.ReadyListener;
import configcenter.listener.StateListener;
import configcenter.log.ErrorLog;
import configcenter.log.LogListener;
import configcenter.log.LogRecord;
import device.info2.PackageUtils;
import lib.net.toggle.center.request.RequestParams;
import lib.net.toggle.center.request.RequestParamsHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The remote config centre (toggles): loads the toggles of the namespace for this user and place from the toggle
 * server (GET {baseUrl}toggles, answer {"errno":0,"data":[{"name","allow","params"}]}), keeps them in memory and in
 * the preferences file config_center (so the next start has them at once), and tells its listeners. A toggle that
 * the server did not send reads as off, with the caller's defaults.
 */
public final class ConfigCenter {

    public static final String PREFS = "config_center";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    private static final Map<String, ConfigItem> ITEMS = new ConcurrentHashMap<>();
    private static final List<ReadyListener> READY = new CopyOnWriteArrayList<>();
    private static final List<StateListener> STATE = new CopyOnWriteArrayList<>();
    private static Context context;
    private static String namespace = "";
    private static String baseUrl;
    private static boolean debug;
    private static volatile boolean ready;
    private static LogListener logListener;
    private static CommonParamsProvider paramsProvider;
    private static OkHttpClient client;
    private static final List<RequestParamsHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static boolean cacheEnabled = true;
    private static long cacheDuration = Long.MAX_VALUE;
    private static final java.util.concurrent.atomic.AtomicInteger LATEST = new java.util.concurrent.atomic.AtomicInteger();

    private ConfigCenter() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        String cached = prefs().getString("toggles", null);
        if (cached != null) {
            try {
                apply(new JSONArray(cached));
            } catch (Exception e) {
                error("cache", String.valueOf(e));
            }
        }
        if (baseUrl != null) {
            fetch();
        }
    }

    public static void setNamespace(String ns) {
        namespace = ns == null ? "" : ns;
    }

    /** The business whose toggles are asked for (sent as the namespace). */
    public static void setBizId(String bizId) {
        setNamespace(bizId);
    }

    /** Whether loadConfig takes the toggles saved by the last fetch, and how long (ms) after it they hold. */
    public static void setCache(boolean enabled, long durationMs) {
        cacheEnabled = enabled;
        cacheDuration = durationMs;
    }

    /** Adds a handler whose parameters go with each toggle request. */
    public static void addHandler(RequestParamsHandler handler) {
        HANDLERS.add(handler);
    }

    /** Takes the toggles saved by the last fetch, when the cache is on and they are younger than its duration. */
    public static synchronized void loadConfig() {
        String cached = prefs().getString("toggles", null);
        long age = System.currentTimeMillis() - prefs().getLong("toggles_time", 0L);
        if (!cacheEnabled || cached == null || age < 0 || age > cacheDuration) {
            return;
        }
        try {
            apply(new JSONArray(cached));
        } catch (Exception e) {
            error("cache", String.valueOf(e));
        }
    }

    /** Ends the setting up: loads the toggles from the server with the settings made. */
    public static void commit() {
        fetch();
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setParamsProvider(CommonParamsProvider provider) {
        paramsProvider = provider;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** The toggle server; once init has run, the toggles are loaded from it. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        if (context != null && url != null) {
            fetch();
        }
    }

    public static void addStateListener(StateListener listener) {
        STATE.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        STATE.remove(listener);
    }

    /** A listener added after the toggles are loaded is told at once. */
    public static void addReadyListener(ReadyListener listener) {
        READY.add(listener);
        if (ready) {
            MAIN.post(listener::onReady);
        }
    }

    public static void removeReadyListener(ReadyListener listener) {
        READY.remove(listener);
    }

    public static boolean isReady() {
        return ready;
    }

    public static ConfigItem getItem(String name) {
        ConfigItem item = name == null ? null : ITEMS.get(name);
        return item != null ? item : new ConfigItem(name, false, null, false);
    }

    public static ConfigItem getToggle(String name) {
        return getItem(name);
    }

    public static ConfigItem toggle(String name) {
        return getToggle(name);
    }

    public static ConfigItem queryToggle(String name) {
        return getItem(name);
    }

    /**
     * Asks for one toggle off the calling thread and hands it to the callback (from the toggles loaded; the params and
     * time-outs are the request's, for a fetch of its own).
     */
    public static void requestItem(String name, Map<String, String> params, int connectTimeoutMs, int readTimeoutMs,
                                   ItemCallback callback) {
        execute(() -> callback.onResult(new ItemResult(getItem(name))));
    }

    /** The answer of {@link #requestItem}. */
    public interface ItemCallback {
        void onResult(ItemResult result);
    }

    public static final class ItemResult {
        private final ConfigItem item;

        ItemResult(ConfigItem item) {
            this.item = item;
        }

        public ConfigItem getConfigItem() {
            return item;
        }
    }

    /** Runs a task that reads toggles off the calling thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** The toggle, or one that is on or off as def says when the server did not send it. */
    public static ConfigItem getToggle(String name, boolean def) {
        return getItemWithDefault(name, def);
    }

    /** The experiment (a toggle and its parameters) of that name. */
    public static ConfigItem getExperiment(String name) {
        return getItem(name);
    }

    public static ConfigItem getConfigItem(String name) {
        return getItem(name);
    }

    public static ConfigItem getConfig(String name) {
        return getItem(name);
    }

    /** The toggle, or one that is on or off as def says when the server did not send it. */
    public static ConfigItem getItemWithDefault(String name, boolean def) {
        ConfigItem item = name == null ? null : ITEMS.get(name);
        return item != null ? item : new ConfigItem(name, def, null, false);
    }

    public static ConfigItem getItem(String name, boolean def) {
        return getItemWithDefault(name, def);
    }

    public static ConfigItem getItemOrDefault(String name, boolean def) {
        return getItemWithDefault(name, def);
    }

    public static boolean getBoolean(String name, boolean def) {
        return getItemWithDefault(name, def).isEnabled();
    }

    /** Loads the toggles again from the server; only the answer of the latest request is taken. */
    public static void fetch() {
        if (baseUrl == null || context == null) {
            return;
        }
        HttpUrl base = HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl + "toggles" : baseUrl + "/toggles");
        if (base == null) {
            error("url", "bad base url " + baseUrl);
            return;
        }
        HttpUrl.Builder url = base.newBuilder()
                .addQueryParameter("ns", namespace)
                .addQueryParameter("app_version", PackageUtils.getVersionName(context))
                .addQueryParameter("os_type", PackageUtils.getOsType());
        CommonParamsProvider p = paramsProvider;
        if (p != null) {
            add(url, "uid", p.getUid());
            add(url, "phone", p.getPhone());
            add(url, "token", p.getToken());
            add(url, "lang", p.getLang());
            add(url, "city", p.getLocationCityId());
            add(url, "order_city", p.getOrderCityId());
            add(url, "lat", p.getLatString());
            add(url, "lng", p.getLngString());
        }
        for (RequestParamsHandler handler : HANDLERS) {
            RequestParams extra = new RequestParams();
            handler.handleRequestParams(extra);
            for (Map.Entry<String, String> e : extra.getParams().entrySet()) {
                add(url, e.getKey(), e.getValue());
            }
        }
        final int request = LATEST.incrementAndGet();
        client().newCall(new Request.Builder().url(url.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("fetch", String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        error("fetch", "http " + r.code());
                        return;
                    }
                    if (request != LATEST.get()) {
                        return;
                    }
                    JSONObject json = new JSONObject(r.body().string());
                    if (json.optInt("errno", -1) != 0) {
                        error("fetch", "errno " + json.optInt("errno", -1) + " " + json.optString("errmsg"));
                        return;
                    }
                    JSONArray data = json.optJSONArray("data");
                    if (data == null) {
                        data = new JSONArray();
                    }
                    apply(data);
                    prefs().edit().putString("toggles", data.toString())
                            .putLong("toggles_time", System.currentTimeMillis()).apply();
                    log("fetched", String.valueOf(data.length()));
                    ready = true;
                    MAIN.post(() -> {
                        if (request != LATEST.get()) {
                            return;
                        }
                        for (StateListener l : STATE) {
                            l.onStateChanged();
                        }
                        for (ReadyListener l : READY) {
                            l.onReady();
                        }
                    });
                } catch (Exception e) {
                    error("parse", String.valueOf(e));
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
        }
        return client;
    }

    private static void add(HttpUrl.Builder url, String key, String value) {
        if (value != null) {
            url.addQueryParameter(key, value);
        }
    }

    private static void apply(JSONArray data) {
        Map<String, ConfigItem> fresh = new ConcurrentHashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject t = data.optJSONObject(i);
            if (t == null || t.optString("name").isEmpty()) {
                continue;
            }
            Object allow = t.opt("allow");
            boolean on = allow instanceof Boolean ? (Boolean) allow : t.optInt("allow", 0) != 0;
            fresh.put(t.optString("name"), new ConfigItem(t.optString("name"), on, t.optJSONObject("params"), true));
        }
        ITEMS.putAll(fresh);
        ITEMS.keySet().retainAll(fresh.keySet());
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String key, String value) {
        if (logListener != null) {
            logListener.onLog(new LogRecord().put(key, value));
        }
        if (debug) {
            android.util.Log.d("ConfigCenter", key + ": " + value);
        }
    }

    private static void error(String tag, String message) {
        if (logListener != null) {
            logListener.onError(new ErrorLog(tag, message));
        }
        android.util.Log.w("ConfigCenter", tag + ": " + message);
    }
}
