/*
 * Implements the HTTP service over one https CallAdapter built at construction. Every call derives
 * a fresh client from it, with the caller's timeout applied to connect, read and write. request
 * sends GET with params in the query string, or POST with params in a body shaped by the
 * content-type header; both wrap the outcome in an HttpResponse passed to onResult. download reads
 * a body into bytes and can write them to a file, and upload sends a multipart PUT and returns the
 * body as text. All requests run through enqueue, and a null callback is skipped.
 */
package com.didi.ph.foundation.impl.inner.network;

import android.text.TextUtils;

import com.didi.ph.foundation.impl.utils.FilesUtil;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.callback.HttpCallback;
import com.didi.ph.foundation.service.callback.HttpResponse;
import com.didi.ph.foundation.service.network.HttpClientService;

import app.common.Priority;
import app.config4.FoundationHolder;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.Header;
import lib.net.http.core.body.MultipartBody;
import org.foundation.kit.net.http.RequestBody2;
import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import lib.net.http.parser.ByteResponseParser;
import org.foundation.kit.codec.JsonResponseParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Priority(1)
public class HttpClientServiceImpl implements HttpClientService {

    /**
     * Exact lowercase key, checked before any other spelling of the content-type header.
     */
    public static final String CONTENT_TYPE = "content-type";
    /**
     * Default POST body type when the headers give no usable content type.
     */
    public static final HttpConstants MIME_TYPE_JSON = HttpConstants.parse("application/json;charset=utf-8");
    public static final HttpConstants MEDIA_TYPE_NORMAL_FORM = HttpConstants.parse("application/x-www-form-urlencoded;charset=utf-8");

    /**
     * Base client; each request gets its own client from newBuilder so that it can carry its own
     * timeouts.
     */
    public CallAdapter<HttpRequest2, HttpResponse2> mRpcClient;

    public HttpClientServiceImpl() {
        mRpcClient = new HttpClientFactory(FoundationHolder.getApplication())
                .setScheme("https")
                .newBuilder()
                .build();
    }

    @Override
    public <T> void request(String url, String method, long timeout, Map<String, Object> headers,
                            Map<String, Object> params, HttpCallback<T> callback, Type dataType) {
        // An empty url or method returns without invoking the callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            return;
        }
        // Matching ignores case, so "get" and "Post" both work; any other method, such as PUT, is
        // dropped and the callback is never called.
        switch (method.toUpperCase()) {
            case "GET":
                get(url, timeout, headers, params, callback, dataType);
                break;
            case "POST":
                post(url, timeout, headers, params, callback, dataType);
                break;
            default:
                break;
        }
    }

    @Override
    public void download(String url, String dstFilePath, long timeout, Callback<File> callback) {
        // Reuses the byte download, then writes the bytes to dstFilePath. Network and HTTP
        // failures pass through with their own codes, while a failed write reports -103 with the
        // path.
        download(url, timeout, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                File file = new File(dstFilePath);
                boolean ret = FilesUtil.writeFile(file.getAbsolutePath(), result);
                if (null != callback) {
                    if (ret) {
                        callback.onSuccess(file);
                    } else {
                        callback.onFail(-103, "failed to write file: " + dstFilePath);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != callback) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    @Override
    public void download(String url, long timeout, Callback<byte[]> callback) {
        // The same timeout value is applied to connect, read and write.
        CallAdapter<HttpRequest2, HttpResponse2> client = mRpcClient.newBuilder()
                .setConnectTimeout(timeout)
                .setReadTimeout(timeout)
                .setWriteTimeout(timeout)
                .build();

        HttpRequest2 request = new HttpRequest2.Builder().setUrl(url).build();

        client.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                if (null != callback) {
                    // -102 marks a failure below HTTP, such as no connection, and carries the
                    // exception text as its message.
                    callback.onFail(-102, e.toString());
                }
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse) {
                // A non-2xx response fails with the HTTP status as the code and the raw URL as the
                // message, for example 404; the body is not read.
                if (!httpResponse.isSuccessful() && null != callback) {
                    callback.onFail(httpResponse.getStatus(), httpResponse.getRawUrl());
                    return;
                }

                if (null != callback) {
                    try {
                        InputStream inputStream = httpResponse.getBody().getContent();
                        ByteResponseParser byteResponseParser = new ByteResponseParser();
                        // The whole body is read into memory before the callback runs; a read
                        // error gives -101.
                        byte[] data = byteResponseParser.parse(inputStream);
                        callback.onSuccess(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFail(-101, e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void upload(String url, String path, String name, long timeout, Map<String, Object> headers, Callback<String> callback) {
        // Wraps the path in a File and delegates to the File overload.
        upload(url, new File(path), name, timeout, headers, callback);
    }

    @Override
    public void upload(String url, File file, String name, long timeout, Map<String, Object> headers, Callback<String> callback) {
        CallAdapter<HttpRequest2, HttpResponse2> client = mRpcClient.newBuilder()
                .setConnectTimeout(timeout)
                .setReadTimeout(timeout)
                .setWriteTimeout(timeout)
                .build();

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder().setUrl(url);
        addHeaders(requestBuilder, headers);
        // One form-data part, named by name, carries the file, and the request is sent with PUT
        // rather than POST.
        RequestBody2 body = createUploadBody(file, name);

        HttpRequest2 request = requestBuilder.put(body).build();

        client.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {

            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                if (null != callback) {
                    callback.onFail(-102, e.toString());
                }
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse) {

                if (!httpResponse.isSuccessful() && null != callback) {
                    callback.onFail(httpResponse.getStatus(), httpResponse.getRawUrl());
                    return;
                }

                if (null != callback) {
                    try {
                        InputStream inputStream = httpResponse.getBody().getContent();
                        JsonResponseParser responseParser = new JsonResponseParser();
                        // The body is delivered as the parsed string, without being deserialized
                        // into any type.
                        String resp = responseParser.parse(inputStream);
                        callback.onSuccess(resp);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFail(-101, e.toString());
                    }
                }
            }
        });
    }

    private <T> void get(String url, long timeout, Map<String, Object> headers,
                         Map<String, Object> params, HttpCallback<T> callback, Type dataType) {
        // Params go into the query string, so the GET carries no body.
        final String newUrl = buildUrlWithParams(url, params);
        CallAdapter<HttpRequest2, HttpResponse2> client = mRpcClient.newBuilder()
                .setConnectTimeout(timeout)
                .setReadTimeout(timeout)
                .setWriteTimeout(timeout)
                .build();
        HttpRequest2.Builder builder = new HttpRequest2.Builder().get(newUrl);
        addHeaders(builder, headers);
        HttpRequest2 request = builder.build();

        client.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                if (null != callback) {
                    // processError yields a response with only the error set, code -102.
                    callback.onResult(processError(e));

                }
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                if (null != callback) {
                    // HTTP errors also arrive here, carried in the response's error field rather
                    // than through a separate failure path.
                    callback.onResult(processResponse(response, dataType));
                }
            }
        });
    }

    private <T> void post(String url, long timeout, Map<String, Object> headers,
                          Map<String, Object> params, HttpCallback<T> callback, Type dataType) {
        CallAdapter<HttpRequest2, HttpResponse2> client = mRpcClient.newBuilder()
                .setConnectTimeout(timeout)
                .setReadTimeout(timeout)
                .setWriteTimeout(timeout)
                .build();
        HttpRequest2.Builder builder = new HttpRequest2.Builder().setUrl(url);
        addHeaders(builder, headers);
        // The body format follows the caller's content-type header and defaults to JSON.
        RequestBody2 body = createPostBody(headers, params);
        HttpRequest2 request = builder.post(body).build();

        client.newCall(request).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                if (null != callback) {
                    callback.onResult(processError(e));

                }
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                if (null != callback) {
                    callback.onResult(processResponse(response, dataType));
                }
            }
        });
    }

    private String buildUrlWithParams(String url, Map<String, Object> params) {
        StringBuilder newUrl = new StringBuilder(url);
        String result = encodeEachParam(params);
        if (!TextUtils.isEmpty(result)) {
            if (url.contains("?")) {
                newUrl.append("&");
            } else {
                newUrl.append("?");
            }
            newUrl.append(result);
        }
        return newUrl.toString();
    }

    private void addHeaders(HttpRequest2.Builder builder, Map<String, Object> headers) {
        if (null != headers) {
            for (String key : headers.keySet()) {
                // A null value becomes the text "null" through String.valueOf and is still added;
                // only values whose text is empty are skipped.
                String value = String.valueOf(headers.get(key));
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
    }

    private RequestBody2 createPostBody(Map<String, Object> headers, Map<String, Object> params) {
        HttpConstants mediaType = getMimeTypeFromHeaders(headers);
        RequestBody2 body;
        // The check is on the media type's text form. Form types get key=value pairs, and
        // text/plain gets the JSON of all params URL-encoded as one string. Everything else,
        // including the JSON default, gets the raw JSON.
        if (String.valueOf(mediaType).contains("application/x-www-form-urlencoded")) {
            body = RequestBody2.create(mediaType, encodeEachParam(params));
        } else if (String.valueOf(mediaType).contains("text/plain")) {
            body = RequestBody2.create(mediaType, encodeWholeParamsString(params));
        } else {
            body = RequestBody2.create(mediaType, getWholeParamsString(params));
        }
        return body;
    }

    private RequestBody2 createUploadBody(File file, String name) {
        return new MultipartBody.MultipartBuilder()
                .addFormDataPart(name, file)
                .build();
    }

    private String encodeWholeParamsString(Map<String, Object> params) {
        // Example: the JSON text {"a":"b"} is sent as %7B%22a%22%3A%22b%22%7D, and a null JSON
        // result becomes an empty body.
        String result = GsonUtil.toJson(params);

        if (null == result) {
            result = "";
        }
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run; if it did, the unencoded JSON would be returned.
            result = URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getWholeParamsString(Map<String, Object> params) {
        String result = GsonUtil.toJson(params);
        if (null == result) {
            result = "";
        }
        return result;
    }

    /**
     * Example: {q: "a b", n: 1} gives "q=a+b&n=1", with pairs in the map's key order; a null or
     * empty map gives "". Names and values are encoded separately, so an "=" or "&" inside them
     * cannot split a pair.
     */
    private String encodeEachParam(Map<String, Object> params) {
        StringBuilder newParamsStringBuilder = new StringBuilder();
        if (null != params && !params.isEmpty()) {
            boolean isFirst = true;
            for (String key : params.keySet()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    newParamsStringBuilder.append("&");
                }
                // A null value is written as the text "null".
                String value = String.valueOf(params.get(key));
                String name = key;
                try {
                    name = URLEncoder.encode(name, "UTF-8");
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    // On failure, any part not yet encoded is appended as it was.
                    e.printStackTrace();
                }
                newParamsStringBuilder.append(name).append("=").append(value);
            }
        }
        return newParamsStringBuilder.toString();
    }

    /**
     * "content-type" is looked up first, then any other case of it, such as "Content-Type".
     * Without one, the type falls back to JSON with UTF-8.
     */
    private HttpConstants getMimeTypeFromHeaders(Map<String, Object> headers) {
        if (null == headers) {
            return MIME_TYPE_JSON;
        }
        String contentType = null;
        // An empty value under the lowercase key also counts as missing, so the loop below can
        // still take another spelling.
        if (headers.containsKey(CONTENT_TYPE) && null != headers.get(CONTENT_TYPE)) {
            contentType = String.valueOf(headers.get(CONTENT_TYPE));
        }
        // Once a non-empty type is found, later keys are ignored; among other spellings, the first
        // in the map's iteration order wins.
        for (String key : headers.keySet()) {
            if (TextUtils.isEmpty(contentType) && CONTENT_TYPE.equalsIgnoreCase(key)
                    && null != headers.get(key)) {
                contentType = String.valueOf(headers.get(key));
            }
        }
        HttpConstants mediaType;
        if (TextUtils.isEmpty(contentType)) {
            mediaType = MIME_TYPE_JSON;
        } else {
            mediaType = HttpConstants.parse(contentType);
        }
        return mediaType;
    }

    /**
     * Builds the response handed to onResult. Headers are copied into a map in which a repeated
     * name keeps its last value, and the map stays null when there are no headers. Status is set
     * in every case.
     */
    private HttpResponse processResponse(HttpResponse2 response2, Type dataType) {
        HttpResponse response = new HttpResponse();

        List<Header> newHeaders = response2.getHeaders();
        if (null != newHeaders && newHeaders.size() > 0) {
            response.header = new HashMap<>();
            for (Header header : newHeaders) {
                response.header.put(header.getName(), header.getValue());
            }
        }

        response.status = response2.getStatus();
        // For a non-2xx response, error holds the status and raw URL, and data stays unset because
        // the body is not read.
        if (!response2.isSuccessful()) {
            response.error = new HttpResponse.Error(response2.getStatus(), response2.getRawUrl());
        } else {
            try {
                InputStream inputStream = response2.getBody().getContent();
                JsonResponseParser responseParser = new JsonResponseParser();
                String getResponse = responseParser.parse(inputStream);

                // The body becomes a dataType object only when it is valid JSON and a type was
                // given. Otherwise data is the raw string; for example, a plain "OK" stays "OK"
                // even when a type is given.
                if (!GsonUtil.isValidJsonString(getResponse) || null == dataType) {
                    response.data = getResponse;
                } else {
                    response.data = GsonUtil.fromJson(getResponse, dataType);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed body read keeps the status but sets error -101.
                response.error = new HttpResponse.Error(-101, e.toString());
            }
        }
        return response;
    }

    private HttpResponse processError(Exception e) {
        HttpResponse response = new HttpResponse();
        // Only the error is set; status is not assigned here.
        response.error = new HttpResponse.Error(-102, e.toString());
        return response;
    }
}
