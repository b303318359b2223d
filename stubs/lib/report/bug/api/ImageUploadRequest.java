package lib.report.bug.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import app.ui.util.EnvManager;
import lib.common.biz.net.callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the bug report SDK's picture upload: sends the file to the report server (POST /bug/upload, the
 * picture as the body) and hands the server's answer, as text, to the callback on the main thread.
 */
public class ImageUploadRequest {

    static final String URL = "https://bugreport.example/bug/upload";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final HttpCallback<String> callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ImageUploadRequest(HttpCallback<String> callback) {
        this.callback = callback;
    }

    public void upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            main.post(() -> callback.onFailure("no picture at " + path, -1));
            return;
        }
        Request request = new Request.Builder().url(EnvManager.resolveUrl(URL + "?name=" + file.getName()))
                .post(RequestBody.create(MediaType.parse("image/png"), file)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(String.valueOf(e.getMessage()), -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    if (code == 200) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(body, code);
                    }
                });
            }
        });
    }
}
