/*
 * Sends HTTP requests through OkHttp and hands the outcome to the caller's callbacks. Each call
 * builds a client from the shared httpClient with its own connect timeout and enqueues the call,
 * so callbacks run on OkHttp's worker threads, not on the caller's thread. request picks get or
 * post by method. GET params go into the query string, while POST params become a body whose
 * encoding follows the content-type header. Failures use fixed codes: -100 for a non-2xx status,
 * -101 for a missing body, -102 for an I/O failure and -103 when a download cannot be written to
 * disk.
 */
package com.didi.ph.foundation.impl.network;

import android.text.TextUtils;

import com.didi.ph.foundation.impl.utils.FilesUtil;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.callback.HttpCallback;
import com.didi.ph.foundation.service.callback.HttpResponse;
import com.didi.ph.foundation.service.network.HttpClientService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClientServiceImpl implements HttpClientService {

    /**
     * Base client. newBuilder copies its settings and shares its connection pool and dispatcher
     * with each per-call client.
     */
    public OkHttpClient httpClient;

    public HttpClientServiceImpl() {
        httpClient = new OkHttpClient.Builder()
                .build();
    }

    @Override
    public void download(String url, String dstFilePath, long timeoutMs, Callback<File> callback) {
        // The whole file is downloaded into memory first and then written to dstFilePath in one
        // step.
        download(url, timeoutMs, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                File file = new File(dstFilePath);
                // A false result from FilesUtil.writeFile becomes code -103; failures from the
                // byte download are passed on unchanged.
                boolean isSuccess = FilesUtil.writeFile(file.getAbsolutePath(), result);
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess(file);
                    } else {
                        callback.onFail(-103,
                                "failed to write file: " + dstFilePath);
                    }
                }
            }

            @Override
            public void onFail(int error, String errMsg) {
                // A null callback is allowed here, as in every callback path of this class.
                if (callback != null)
                    callback.onFail(error, errMsg);
            }
        });
    }

    @Override
    public <T> void request(String url, String method, long timeout, Map<String, Object> header,
                            Map<String, Object> param, HttpCallback<T> callback, Type clazz) {
        // A null or empty url or method, or any method other than GET or POST, returns without
        // calling the callback.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(method)) {
            // Letter case is ignored, so "get" and "Get" both select get.
            switch (method.toUpperCase()) {
                case "GET":
                    get(url, timeout, header, param, callback, clazz);
                    break;
                case "POST":
                    post(url, timeout, header, param, callback, clazz);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void upload(String url, String filePath, String partName, long timeoutMs, Map<String, Object> headers,
                       Callback<String> callback) {
        upload(url, new File(filePath), partName, timeoutMs, headers, callback);
    }

    @Override
    public void download(String url, long timeoutMs, Callback<byte[]> callback) {
        // Only the connect timeout changes; read and write timeouts keep the base client's values.
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail(-102,
                            e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers status 200 to 299. Any other code fails with -100 and the
                // body is not read.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFail(-100,
                                "http response status error!");
                    }
                    return;
                }

                if (callback != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // bytes() reads the whole body into memory.
                        callback.onSuccess(body.bytes());
                    } else {
                        callback.onFail(-101, "response body is null");
                    }
                }
            }
        });
    }

    @Override
    public void upload(String url, File file, String partName, long timeoutMs, Map<String, Object> headers,
                       Callback<String> callback) {
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        Request.Builder builder = new Request.Builder().url(url);
        // Headers are added, but unlike post, upload does not take the body's content type from
        // them.
        addHeaders(builder, headers);

        // The file is sent as one multipart form part named "file", with partName as its file
        // name.
        Request request = builder.post(createUploadBody(file, partName)).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFail(-102, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFail(-100, "http response status error!");
                    }
                    return;
                }

                if (callback != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The reply text is returned unparsed, unlike request, which may turn JSON
                        // into an object.
                        callback.onSuccess(body.string());
                    } else {
                        callback.onFail(-101, "response body is null");
                    }
                }
            }
        });
    }

    /**
     * Compared with header keys without regard to case in getMediaTypeFromHeaders.
     */
    public static final String CONTENT_TYPE = "content-type";
    public static final MediaType MEDIA_TYPE_NORMAL_FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final MediaType MEDIA_TYPE_MULTIPART_FORM = MediaType.parse("multipart/form-data;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");


    private void addHeaders(Request.Builder builder, Map<String, Object> headers) {
        if (headers != null) {
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                String value = String.valueOf(headers.get(key));
                // Each value is turned into text with String.valueOf, and empty results are
                // skipped. Keys that differ only in case are each sent as their own header.
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
    }

    private <T> void get(String url, long timeoutMs, Map<String, Object> headers, Map<String, Object> params,
                         HttpCallback<T> callback, Type Clazz) {
        // Example: url ".../list?page=1" with params {q: "a b"} becomes ".../list?page=1&q=a+b".
        // With no params the url is unchanged.
        String substituteUrl = buildUrlWithParams(url, params);
        url = substituteUrl;

        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);

        Request request = builder.build();
        Call call = client.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(processError(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    // Status errors arrive inside the HttpResponse through onResult, not through a
                    // separate failure method.
                    callback.onResult(processResponse(response, Clazz));
                }
            }
        });
    }

    private <T> void post(String url, long timeoutMs, Map<String, Object> headers, Map<String, Object> params,
                          HttpCallback<T> callback, Type Clazz) {
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);

        // The body type is read from the same headers that were just added to the request.
        Request.Builder postBuilder = builder.post(createPostBody(headers, params));
        Request request = postBuilder.build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(processError(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    callback.onResult(processResponse(response, Clazz));
                }
            }
        });
    }

    /**
     * The exact key "content-type" is checked first, then any other case of it, such as
     * "Content-Type". A null map or a missing or empty value defaults to JSON. A value
     * MediaType.parse cannot read yields null, and the body is then sent with no content type.
     */
    private MediaType getMediaTypeFromHeaders(Map<String, Object> headers) {
        if (headers == null) {
            return MEDIA_TYPE_JSON;
        }
        String contentType = null;
        if (headers.containsKey(CONTENT_TYPE)) {
            if (headers.get(CONTENT_TYPE) != null) {
                contentType = String.valueOf(headers.get(CONTENT_TYPE));
            }
        }
        // Among several differently cased keys, the first one met in the map's iteration order is
        // used.
        for (String key : headers.keySet()) {
            if (TextUtils.isEmpty(contentType) && CONTENT_TYPE.equalsIgnoreCase(key)) {
                if (headers.get(key) != null) {
                    contentType = String.valueOf(headers.get(key));
                }
            }
        }
        if (TextUtils.isEmpty(contentType)) {
            return MEDIA_TYPE_JSON;
        }
        return MediaType.parse(contentType);
    }

    private RequestBody createPostBody(Map<String, Object> headers, Map<String, Object> params) {
        MediaType mediaType = getMediaTypeFromHeaders(headers);
        // Example: params {a: 1} become "a=1" for a form type, the JSON text URL-encoded as a
        // whole for text/plain, and plain JSON text for any other type.
        if (String.valueOf(mediaType).contains("application/x-www-form-urlencoded")) {
            return RequestBody.create(mediaType, encodeEachParam(params));
        } else if (String.valueOf(mediaType).contains("text/plain")) {
            return RequestBody.create(mediaType, encodeWholeParamsString(params));
        } else {
            return RequestBody.create(mediaType, getWholeParamsString(params));
        }
    }

    private RequestBody createUploadBody(File file, String partName) {
        // The part's content type is multipart/form-data, whatever the file holds.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", partName, RequestBody.create(MEDIA_TYPE_MULTIPART_FORM, file))
                .build();

    }

    private String buildUrlWithParams(String url, Map<String, Object> params) {
        StringBuilder builder = new StringBuilder(url);
        String encodedParams = encodeEachParam(params);
        if (!TextUtils.isEmpty(encodedParams)) {
            // If the url already has a query string, the params are appended after "&"; otherwise
            // "?" starts one.
            if (url.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append(encodedParams);
        }
        return builder.toString();
    }

    private String encodeWholeParamsString(Map<String, Object> params) {
        String rawParams = getWholeParamsString(params);
        try {
            // Java always supports UTF-8, so this catch is not reached in practice. If it were,
            // the JSON text would be returned unencoded.
            rawParams = URLEncoder.encode(rawParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return rawParams;
    }

    private String getWholeParamsString(Map<String, Object> params) {
        String rawParams = GsonUtil.toJson(params);
        // A null from GsonUtil.toJson becomes an empty body instead of a null string.
        if (rawParams == null) {
            rawParams = "";
        }
        return rawParams;
    }

    private String encodeEachParam(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }

            // A null value becomes the text "null".
            String value = String.valueOf(params.get(key));

            try {
                // URLEncoder turns spaces into "+", so "a b" is sent as "a+b". Pairs follow the
                // map's iteration order.
                key = URLEncoder.encode(key, "UTF-8");
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                // If encoding throws, the pair is appended with whatever is still unencoded.
                e.printStackTrace();
            }

            builder.append(key).append("=").append(value);
        }

        return builder.toString();
    }

    private HttpResponse processError(Exception e) {
        HttpResponse response = new HttpResponse();
        // Only the error is set; status, header and data keep their defaults.
        HttpResponse.Error error = new HttpResponse.Error(-102,
                e.toString());
        response.error = error;
        return response;
    }

    private HttpResponse processResponse(Response response, Type clazz) throws IOException {
        HttpResponse httpResponse = new HttpResponse();

        Headers headers = response.headers();
        if (headers != null && headers.size() > 0) {
            httpResponse.header = new HashMap<>();

            // For a header that appears several times, Headers.get returns only the last value.
            Set<String> keys = headers.names();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = headers.get(key);
                httpResponse.header.put(key, value);
            }
        }

        // The status is set before the checks below, so error results still carry the real code.
        httpResponse.status = response.code();

        if (!response.isSuccessful()) {
            HttpResponse.Error error = new HttpResponse.Error(-100,
                    "http response status error!");
            httpResponse.error = error;
            return httpResponse;
        }

        ResponseBody body = response.body();
        if (null == body) {
            HttpResponse.Error error = new HttpResponse.Error(-101,
                    "response body is null!");
            httpResponse.error = error;
            return httpResponse;
        }

        // string() reads and closes the body, so the body can be read only once.
        String bodyString = body.string();
        boolean isValidJsonString = GsonUtil.isValidJsonString(bodyString);
        // A valid JSON body with a target type is parsed into that type. Anything else, including
        // JSON with a null type, is kept as the raw string.
        if (isValidJsonString && clazz != null) {
            httpResponse.data = GsonUtil.fromJson(bodyString, clazz);
        } else {
            httpResponse.data = bodyString;
        }

        return httpResponse;
    }
}
