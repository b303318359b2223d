package lib.report.bug.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.util.EnvManager;
import lib.common.biz.net.callback.SimpleCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the bug report SDK's report submission: posts the picture's URL, the description, the category, the
 * e-mail and the added parameters as a form to the report server (POST /bug/submit); errno 0 in its JSON answer is
 * success. The callback hears onSuccess or onFailure, then onFinish, on the main thread.
 */
public class BugSubmitRequest {

    static final String URL = "https://bugreport.example/bug/submit";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final SimpleCallback<Void> callback;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BugSubmitRequest(SimpleCallback<Void> callback) {
        this.callback = callback;
    }

    public BugSubmitRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void submit(String image, String desc, String type, String email) {
        FormBody.Builder form = new FormBody.Builder();
        params.put("image", image);
        params.put("desc", desc);
        params.put("type", type);
        params.put("email", email);
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(EnvManager.resolveUrl(URL)).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(String.valueOf(e.getMessage()), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    int errno = json.optInt("errno", -1);
                    finish(errno == 0 ? null : json.optString("errmsg"), errno);
                } catch (JSONException e) {
                    finish(body, response.code());
                }
            }
        });
    }

    private void finish(final String error, final int code) {
        main.post(() -> {
            if (error == null) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(error, code);
            }
            callback.onFinish();
        });
    }
}
