/*
 * Runs each HTTP request as a task on a shared pool of four daemon threads and returns its Future
 * as the tag. The task records the URL in netRequestMap, sends the body if there is one, reads the
 * whole answer on status 200 and reports to the callback unless cancel has interrupted it. Any
 * other status, and any thrown exception, ends in onFailed.
 */
package com.didi.hawaii.utils;

import android.content.Context;

import com.didi.hawaii.log.HWLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * HTTP GET and POST of the map and navigation SDK off the calling thread: the answer's bytes (or the failure) go to the
 * callback on the worker thread. Each call returns a tag that cancel() takes.
 */
public final class AsyncNetUtils {

    /** Connect timeout value meaning "keep the default". */
    public static final int NO_NEED_SET_CONNECTIME = 0;
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    /** Requests in flight: URL to the time it was sent (ms). */
    public static final Map<String, Long> netRequestMap = new ConcurrentHashMap<>();

    /**
     * At most four requests run at once and later ones wait in the pool's queue; daemon threads do
     * not hold the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "hw-net");
        t.setDaemon(true);
        return t;
    });

    public interface Callback {
        void onSuccess(byte[] result);

        void onFailed(int code, Exception e);
    }

    /** The application context handed to init. */
    static Context appContext;

    private AsyncNetUtils() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Object doGet(String url, Callback callback) {
        return doGet(url, callback, NO_NEED_SET_CONNECTIME);
    }

    public static Object doGet(String url, Callback callback, int connectTimeout) {
        return request("GET", url, null, callback, connectTimeout);
    }

    public static Object doPost(String url, byte[] body, Callback callback) {
        return request("POST", url, body, callback, NO_NEED_SET_CONNECTIME);
    }

    /** Cancels the request that the tag stands for; its callback is not called when it had not finished. */
    public static void cancel(Object tag) {
        if (tag instanceof Future) {
            ((Future<?>) tag).cancel(true);
        }
    }

    /**
     * Cancelling a Future that has not started yet means the task never runs and no callback
     * comes.
     */
    private static Object request(String method, String url, byte[] body, Callback callback, int connectTimeout) {
        return EXECUTOR.submit(() -> {
            // The key is the URL alone, so two requests for the same URL share one entry, and the
            // first to end removes it.
            netRequestMap.put(url, System.currentTimeMillis());
            // This stays 0 when the failure comes before a status is read, such as a connect
            // timeout, so onFailed then gets 0.
            int code = 0;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                // For example, connectTimeout 0 gives 10000 ms and 3000 gives 3000 ms; the read
                // timeout is always 10000 ms.
                conn.setConnectTimeout(connectTimeout == NO_NEED_SET_CONNECTIME ? DEFAULT_TIMEOUT_MS : connectTimeout);
                conn.setReadTimeout(DEFAULT_TIMEOUT_MS);
                if (body != null) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                code = conn.getResponseCode();
                // Any 2xx other than 200, such as 204, also goes to onFailed with that code.
                if (code != HttpURLConnection.HTTP_OK) {
                    // The error stream is opened only so that it is closed before the IOException
                    // reaches the catch below, with the code already set.
                    try (InputStream err = conn.getErrorStream()) {
                        throw new java.io.IOException("HTTP " + code + " for " + url);
                    } finally {
                        conn.disconnect();
                    }
                }
                byte[] result;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buf.write(chunk, 0, n);
                    }
                    result = buf.toByteArray();
                }
                netRequestMap.remove(url);
                // cancel(true) interrupts this thread, so a cancelled request skips the callback.
                // An exception thrown by onSuccess itself falls into the catch and leads to
                // onFailed with code 200.
                if (callback != null && !Thread.currentThread().isInterrupted()) {
                    callback.onSuccess(result);
                }
            } catch (Exception e) {
                netRequestMap.remove(url);
                HWLog.j("AsyncNetUtils", method + " " + url + " failed: " + e);
                if (callback != null && !Thread.currentThread().isInterrupted()) {
                    callback.onFailed(code, e);
                }
            }
        });
    }
}
