package app.monitor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.util.LocalBackendInterceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A log reporter for one endpoint: each event is posted there as JSON (its fields, then the reporter's fixed extras),
 * off the caller's thread; a failed post is dropped.
 */
public class AppMonitor {
    private static final Map<String, String> KEYS = new HashMap<>();
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final Map<String, Object> extras;

    /** Records the public key the endpoint's reports are meant for. */
    public static synchronized void configure(String url, String publicKey) {
        KEYS.put(url, publicKey);
    }

    public AppMonitor(String url, Map<String, Object> extras) {
        this.url = url;
        this.extras = extras != null ? extras : new HashMap<String, Object>();
    }

    public void send(Object event) {
        Gson gson = new Gson();
        JsonObject body = gson.toJsonTree(event).getAsJsonObject();
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            body.add(e.getKey(), gson.toJsonTree(e.getValue()));
        }
        final Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try (Response ignored = CLIENT.newCall(request).execute()) {
                    // the answer carries nothing the reporter reads
                } catch (Exception ignored) {
                    // a report that cannot be sent is dropped
                }
            }
        });
    }
}
