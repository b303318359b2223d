/*
 * Offers a connectivity check and a blocking POST. post4 writes the caller's bytes as the whole
 * body and returns the status with the body decoded as UTF-8, whatever charset the reply names.
 * Any IO failure reaches the caller as an exception instead of a response.
 */
package com.didichuxing.bigdata.dp.locsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ui.util.EnvManager;

/** The location SDK's network: whether the phone is online, and its POSTs to the location services. */
public final class NetUtils {
    private static final int TIMEOUT_MS = 10000;
    private static Context sContext;

    private NetUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Uses the context passed in, not the one init stored. No connectivity service or no active
     * network counts as offline.
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A reply: its HTTP status and body. */
    public static class HttpResponse {
        public int httpRespCode;
        public String body;
    }

    /** Posts the bytes (the request's own encoding) and reads the reply; the URL goes to the local back-end when one is set. */
    public static HttpResponse post4(String url, byte[] data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(EnvManager.resolveUrl(url)).openConnection();
        try {
            // Connecting and reading each wait at most 10 s, and a timeout reaches the caller as
            // an IOException.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            HttpResponse response = new HttpResponse();
            response.httpRespCode = connection.getResponseCode();
            // getInputStream throws for an error status, so a status of 400 or above reads the
            // error stream. That stream may be null, and then body stays null.
            InputStream in = response.httpRespCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = stream.read(buf)) > 0) {
                        body.write(buf, 0, n);
                    }
                    response.body = body.toString("UTF-8");
                }
            }
            return response;
        } finally {
            // Runs after success and after any exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
