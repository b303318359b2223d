package vendor.mobile.upgrade.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.util.LocalBackendInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import upgrade.manager.PayCallbacks;

/** GETs of the upgrade server (the host UpgradeManager.setAppName sets), answered as JSON objects. */
final class UpgradeHttp {

    static final int ERROR_NETWORK = 1;
    static final int ERROR_ANSWER = 2;

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    private UpgradeHttp() {
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
        }
        return client;
    }

    /** The answer of path with params as its query; throws when the server is not reached or the answer is no JSON object. */
    static JSONObject get(String path, Map<String, String> params) throws IOException, JSONException {
        HttpUrl base = HttpUrl.parse(PayCallbacks.appName == null ? "" : PayCallbacks.appName);
        if (base == null) {
            throw new IOException("no upgrade server set");
        }
        HttpUrl.Builder url = base.newBuilder().encodedPath(path);
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        try (Response response = client().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }
}
