package com.didi.thanos.weex.util;

import com.taobao.weex.common.WXResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import app.ui.util.LocalBackendInterceptor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The engine's HTTP: form posts for the bundle config, GETs and file downloads for bundles (OkHttp). */
public final class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();

    public interface HttpListener {
        void onHttpFinish(WXResponse response);
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /** Posts the form and hands the answer to the listener (on this thread); a failed call throws. */
    public void postForm(String url, Map<String, String> params, HttpListener listener) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            WXResponse wx = new WXResponse();
            wx.statusCode = String.valueOf(response.code());
            wx.originalData = response.body() == null ? new byte[0] : response.body().bytes();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            listener.onHttpFinish(wx);
        }
    }

    /** The body of a GET as text; a failed call throws. */
    public String get(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /** Saves the body of a GET to the file; a failed call throws and leaves no file. */
    public void download(String url, File file) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        }
    }
}
