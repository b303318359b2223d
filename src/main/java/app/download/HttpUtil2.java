/*
 * Provides static helpers for asynchronous network work: GET and JSON POST requests that hand the
 * response text to a DataCallback, and file downloads that write to disk and can resume a partial
 * file. GET and POST share one lazily built client, set up by initClient, and derive a client with
 * 30-second timeouts for each call. Downloads build a fresh client with 60-second timeouts and a
 * network interceptor that wraps the body in ProgressResponseBody to report progress. Query
 * strings come from encodeParams and appendQuery, and addHeaders copies headers in. All results
 * arrive on callbacks, not as return values.
 */
package app.download;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.google.gson.Gson;

import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.RequestBody2;
import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.codec.JsonResponseParser;
import rabbit.Rabbit;
import app.jallerix.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;

/**
 * HTTP 请求工具类
 * 负责处理网络请求、文件下载等操作
 */
public class HttpUtil2 {
    public static final String TAG = "HttpUtil";
    
    /**
     * JSON 请求体 MediaType
     */
    public static final HttpConstants JSON_MEDIA_TYPE = HttpConstants.parse("application/json;charset=utf-8");
    /**
     * Shared client for getWithParams and postJson; null until initClient first runs.
     */
    public static CallAdapter<HttpRequest2, HttpResponse2> httpClient;

    public static void addHeaders(HttpRequest2.Builder builder, Map<String, String> headers) {
        // A null map adds nothing. Each value passes through String.valueOf, so a null value
        // becomes the text "null" and is still sent; only empty strings are skipped.
        if (null == headers) {
            return;
        }

        for (String key : headers.keySet()) {
            String value = String.valueOf(headers.get(key));
            if (!TextUtils.isEmpty(value)) {
                builder.addHeader(key, value);
            }
        }
    }
    
    /**
     * 将参数编码并拼接到URL后面
     * @param url 原始URL
     * @param params 参数Map
     * @return 拼接参数后的完整URL
     */
    public static String appendQuery(String url, Map<String, Object> params) {
        StringBuilder urlBuilder = new StringBuilder(url);
        String queryString = encodeParams(params);
        if (!TextUtils.isEmpty(queryString)) {
            // Uses '&' when the URL already has a query and '?' otherwise; e.g. "a?x=1" with {y:
            // 2} gives "a?x=1&y=2", and a null or empty map leaves the URL unchanged.
            if (url.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }
            urlBuilder.append(queryString);
        }
        return urlBuilder.toString();
    }

    public static void initClient() {
        // Once built, the client is reused by every later call.
        if (httpClient != null) {
            return;
        }
        // Starts from the factory's https client and replaces its socket factory and trust manager
        // with those from HttpsTrustManager.
        httpClient = new HttpClientFactory(Mait.getAppContext()).getClient("https").newBuilder().sslSocketFactory(
                HttpsTrustManager.getSslSocketFactory(),
                new HttpsTrustManager()
        ).build();
    }

    /**
     * 构建JSON请求体
     * @param params 请求参数Map
     * @return RequestBody
     */
    public static RequestBody2 buildJsonBody(Map<String, Object> params) {
        // Starts empty so a serialization failure still yields a body with an empty string; a null
        // map serializes as the JSON literal null.
        String json = "";
        try {
            json = new Gson().toJson(params);
        } catch (Exception ignored) {
        }
        return RequestBody2.create(JSON_MEDIA_TYPE, json);
    }

    /**
     * 下载文件,不支持断点下载
     * @param fileUrl 文件URL
     * @param savePath 保存路径
     * @param callback 下载回调
     */
    public static Call download(String fileUrl, String savePath, DownloadCallback callback) {
        // Resume is off, so the Range header always asks for the whole file from byte 0.
        return downloadWithBreakpoint(fileUrl, savePath, false, callback);
    }
    
    /**
     * 下载文件
     * @param fileUrl 文件URL
     * @param savePath 保存路径
     * @param callback 下载回调
     */
    public static Call downloadWithBreakpoint(String fileUrl, String savePath, boolean sBreakPoint, DownloadCallback callback) {
        Logger.d(TAG, "download, url = " + fileUrl);
        // An empty URL or path returns null without sending a request or calling the callback.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(savePath)) {
            return null;
        }
        
        final File targetFile = new File(savePath);
        // 支持断点下载并且文件存在的话,生成断点大小
        long downloadedBytes = (sBreakPoint && targetFile.exists() && targetFile.length() > 0) ? targetFile.length() : 0L;
        Logger.d(TAG, "download, breakpointBytes = " + downloadedBytes);
        // Final copy for the lambdas below; e.g. resume on with a 1,000-byte partial file gives
        // 1000, any other case gives 0.
        final long breakpointBytes = downloadedBytes;

        // Network interceptor that swaps each response body for a ProgressResponseBody whose count
        // starts at breakpointBytes, so progress covers the whole file and not just this response.
        Interceptor addProgressInterceptor = chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(
                    response.body(),
                    breakpointBytes,
                    (long total, long progress) -> {
                        if (callback != null) {
                            // Fraction of the whole file: 1000 bytes on disk plus 500 read of a
                            // 1000-byte remainder gives 1500 / 2000 = 0.75. A zero total reports
                            // 0, and values above 1 are capped at 1.
                            float p = total == 0 ? 0 : (float) progress / total;
                            if (p > 1) {
                                p = 1;
                            }
                            callback.onProgress(p);
                        }
                    }
            )).build();
        };

        // A separate client per download; the Range header asks for bytes from breakpointBytes
        // onward, which is "bytes=0-", the whole file, when not resuming.
        Call call = Rabbit.INSTANCE.newClientBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsTrustManager.getSslSocketFactory(), new HttpsTrustManager())
                .addNetworkInterceptor(addProgressInterceptor)
                .build().newCall(new okhttp3.Request
                        .Builder()
                        .url(fileUrl)
                        .header("RANGE", "bytes=" + breakpointBytes + "-")
                        .build());

        // OkHttp runs these callbacks on a background thread, so every DownloadCallback method is
        // called off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Network errors and cancellation of the returned Call both arrive here as an
                // IOException.
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A non-2xx status or a missing body closes the response, then ends in either
                // completion or error.
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() != null) {
                        response.close();
                    }
                    // 断点下载时服务端返回 416，说明本地文件已完整
                    if (response.code() == 416 && breakpointBytes > 0) {
                        if (callback != null) {
                            callback.onComplete(targetFile);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onError(new RuntimeException("Failed to download file: " + response));
                    }
                    return;
                }

                // onStart fires only after a successful status, so failed requests never see it.
                if (callback != null) {
                    callback.onStart();
                }

                long contentLength = response.body().contentLength();
                Logger.d(TAG, "download, onResponse, contentLength = " + contentLength);
                // contentLength为0，且文件存在
                if (contentLength == 0 && targetFile.exists()) {
                    // e.g. a 200 with Content-Length 0 and an existing file reports that file as
                    // complete without writing to it.
                    response.close();
                    if (callback != null) {
                        callback.onComplete(targetFile);
                    }
                    return;
                }
                
                byte[] buffer = new byte[2048];
                InputStream is = null;
                BufferedInputStream bis = null;
                RandomAccessFile raf = null;
                
                try {
                    is = response.body().byteStream();
                    bis = new BufferedInputStream(is);
                    // In "rwd" mode each write of file content goes to storage synchronously.
                    raf = new RandomAccessFile(targetFile, "rwd");
                    // Only a 206 partial response keeps the existing bytes. A 200 means the whole
                    // file was sent, so the file is cut to 0 and rewritten. With a breakpoint of
                    // 1000 and a 206, length is set to 1000 and writing starts at offset 1000.
                    long startBytes = response.code() == 206 ? breakpointBytes : 0L;
                    raf.setLength(startBytes);
                    raf.seek(startBytes);

                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                    }

                    if (callback != null) {
                        try {
                            // An exception thrown by the caller's onComplete is reported back
                            // through onError.
                            callback.onComplete(targetFile);
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    try {
                        // Streams and the file are closed on every path once the body stream has
                        // been opened.
                        if (is != null) is.close();
                        if (bis != null) bis.close();
                        if (raf != null) raf.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The returned Call lets the caller cancel the download while it is in flight.
        return call;
    }

    public static String encodeParams(Map<String, Object> params) {
        // Joins key=value pairs with '&', URL-encoding both as UTF-8, in the map's iteration
        // order; e.g. {q: "a b", n: 1} gives "q=a+b&n=1". A null value becomes "null", and a null
        // or empty map gives "".
        if (null == params || params.isEmpty()) {
            return "";
        }

        boolean first = true;
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }

            String value = String.valueOf(params.get(key));

            try {
                // 对key和value分别进行URL编码
                key = URLEncoder.encode(key, "UTF-8");
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                // If encoding throws, the unencoded text is appended as it is.
                e.printStackTrace();
            }

            builder.append(key);
            builder.append("=");
            builder.append(value);
        }

        return builder.toString();
    }

    /**
     * 请求数据，只支持 GET 请求
     * @param url 数据URL
     * @param callback 回调
     */
    public static void get(String url, final DataCallback<String> callback) {
        // No headers and no params, so the URL is requested exactly as given.
        getWithParams(url, null, null, callback);
    }

    /**
     * 请求数据，支持 GET 请求，可设置 url 参数和请求头
     * @param url 请求 URL
     * @param headers 请求头
     * @param params URL 参数，会进行 URL 编码
     * @param callback 回调
     */
    public static void getWithParams(String url, Map<String, String> headers,
                                     Map<String, Object> params, final DataCallback<String> callback) {
        // Ensures the shared client exists, then derives one with 30-second connect, read and
        // write timeouts for this call.
        initClient();
        CallAdapter<HttpRequest2, HttpResponse2> callAdapter = httpClient.newBuilder()
                .setConnectTimeout(30000)
                .setReadTimeout(30000)
                .setWriteTimeout(30000)
                .build();

        // Holds the full URL with the encoded query appended, not just the query.
        String queryString = appendQuery(url, params);
        HttpRequest2.Builder builder = new HttpRequest2.
                Builder()
                .get(queryString);

        addHeaders(builder, headers);
        HttpRequest2 request = builder.build();

        callAdapter.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRpcRequest2, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse2) {
                // With no callback there is nobody to inform, so the body is never read.
                if (callback == null) {
                    return;
                }

                if (!httpResponse2.isSuccessful()) {
                    // A non-success status reports an error whose message is the request URL.
                    callback.onError(new RuntimeException(httpResponse2.getRawUrl()));
                    return;
                }

                String content;
                try {
                    InputStream inputStream = httpResponse2.getEntity().getContent();
                    // The body is read as text by the parser; an IOException goes to onError and
                    // skips onSuccess.
                    content = new JsonResponseParser().parse(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError(e);
                    return;
                }

                try {
                    // Exceptions thrown by the caller's onSuccess become onError, so a caller may
                    // get onError after onSuccess has started.
                    callback.onSuccess(content);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }


    /**
     * 请求数据，支持 POST JSON 请求，可设置 url 参数和请求头
     * @param url 请求 URL
     * @param headers 请求头
     * @param params JSON请求体参数
     * @param callback 回调
     */
    public static void postJson(String url, Map<String, String> headers,
                          Map<String, Object> params, final DataCallback<String> callback) {
        // Same client setup as getWithParams; only the method and the body differ.
        initClient();
        CallAdapter<HttpRequest2, HttpResponse2> callAdapter = httpClient.newBuilder()
                .setConnectTimeout(30000)
                .setReadTimeout(30000)
                .setWriteTimeout(30000)
                .build();

        HttpRequest2.Builder builder = new HttpRequest2.
                Builder()
                .setUrl(url);

        addHeaders(builder, headers);
        // buildJsonBody turns params into the body, so a null or empty map still sends a body.
        HttpRequest2 request = builder
                .post(buildJsonBody(params))
                .build();

        callAdapter.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRpcRequest2, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse2) {
                if (callback == null) {
                    return;
                }

                if (!httpResponse2.isSuccessful()) {
                    callback.onError(new RuntimeException(httpResponse2.getRawUrl()));
                    return;
                }

                String content;
                try {
                    InputStream inputStream = httpResponse2.getEntity().getContent();
                    // Response handling matches getWithParams: a failed status, a read error and
                    // an exception from onSuccess all end in onError.
                    content = new JsonResponseParser().parse(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError(e);
                    return;
                }

                try {
                    callback.onSuccess(content);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
