package com.didi.hawaii.net;

import com.didi.hawaii.log.HWLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.ui.util.EnvManager;

/**
 * Blocking HTTP of the navigation SDK (called from its worker threads). The URL goes through the app's environment
 * setting first. A failed request gives null; an answer with an error status gives its code and no bytes.
 */
public final class NetUtil {

    private static final int TIMEOUT_MS = 10000;
    /** The User-Agent the SDK's requests carry, set once by initNet. */
    private static volatile String userAgent;

    public static final class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    private NetUtil() {
    }

    /** Readies the SDK's HTTP: its requests carry the given User-Agent from now on. */
    public static void initNet(android.content.Context context, String agent) {
        userAgent = agent;
    }

    public static NetResponse doGet(String url) {
        return request("GET", url, null, null);
    }

    public static NetResponse doPost(String url, byte[] body) {
        return request("POST", url, body, null);
    }

    public static NetResponse doPost(String url, byte[] body, Map<String, String> headers) {
        return request("POST", url, body, headers);
    }

    static NetResponse request(String method, String url, byte[] body, Map<String, String> headers) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(EnvManager.resolveUrl(url)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            NetResponse response = new NetResponse();
            response.statusCode = conn.getResponseCode();
            if (response.statusCode / 100 == 2) {
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    response.bytResponse = buf.toByteArray();
                }
            }
            conn.disconnect();
            return response;
        } catch (Exception e) {
            HWLog.j("NetUtil", method + " " + url + " failed: " + e);
            return null;
        }
    }
}
