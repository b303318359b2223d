/*
 * Exposes a "fetch" method to web pages in a hybrid container, which sends an HTTP request
 * described by the page's JSON arguments and answers with a JSON result. fetch turns the headers
 * and data objects into plain maps, then thanosRequest builds the request: addHeaders merges
 * common parameters with the page's headers, and addHttpBody resolves the URL and puts the
 * parameters into the query string or a JSON POST body. Timeouts are set on a builder obtained
 * from the shared mClient, not on mClient itself. Every result carries code, success and message
 * (plus data on a parsed response) and is handed to the callback on the main thread.
 */
package com.didi.oil.net;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.didi.energy.location.LocationManager;
import com.didi.oil.foundation.BaseApplication;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.core.base.util.ThreadUtils;
import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.RequestBody2;
import org.foundation.kit.net.http.RequestBody3;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcCall;
import app.ui.util.EnvManager;
import app.ui.util.ServerUrls;
import app.http2.CommonParams;
import org.foundation.kit.codec.NetworkInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class GatewayRequest extends ContainerBridge {

    public static final String EXPORT_NAME = "XJCFGatewayRequest";

    public static final String METHOD_GET = "get";
    public static final String METHOD_POST = "post";

    public final CallAdapter<HttpRequest2, HttpResponse2> mClient;

    public GatewayRequest(LegacyWebViewHost host) {
        super(host);
        mClient = new HttpClientFactory(BaseApplication.getApplication())
                .getClient("http");
    }

    /**
     * Common parameters go in first and page headers second, so a page header with the same key
     * replaces the common value; entries whose value is null are left out rather than sent as
     * "null".
     */
    private void addHeaders(Map<String, Object> headers, HttpRequest2.Builder builder) {
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.putAll(CommonParams.commonParams());
        headerMap.putAll(headers);

        Set<Map.Entry<String, Object>> headerEntries = headerMap.entrySet();
        for (Map.Entry<String, Object> header : headerEntries) {
            if (header.getValue() == null) {
                // ignore null values
                continue;
            }
            builder.addHeader(header.getKey(), header.getValue().toString());
        }

    }

    /**
     * An empty method falls back to GET. cityId is put before bodyParams, so a page that sends its
     * own cityId overrides the location value.
     */
    private void addHttpBody(String baseUrl, String path, String method, Map<String, Object> bodyParams, HttpRequest2.Builder builder) {
        if (TextUtils.isEmpty(method)) {
            method = METHOD_GET;
        }

        String url = createBaseUrl(baseUrl, path);
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", LocationManager.getInstance().getCityId());
        params.putAll(bodyParams);
        if (METHOD_GET.equalsIgnoreCase(method)) {
            // 处理参数
            url = createGetRequestUrl(url, params);
            builder.get(url);
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            builder.post(url, parsePostEntity(params));
        }
    }

    private String createBaseUrl(String baseUrl, String path) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServerUrls.getBaseUrl();
        }

        StringBuilder url = new StringBuilder(baseUrl);
        if (baseUrl.endsWith("/")) {
            url.deleteCharAt(baseUrl.length() - 1);
        }

        // 拼接用户传递进来的 URL
        if (!TextUtils.isEmpty(path) && !path.startsWith("/")) {
            url.append("/").append(path);
        } else {
            url.append(path);
        }
        return url.toString();
    }

    /**
     * 生成网关GET请求的URL
     */
    private String createGetRequestUrl(String baseUrl, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        Set<String> sets = params.keySet();
        for (final String key : sets) {
            Object value = params.get(key);
            if (value == null) {
                // ignore null value
                continue;
            }
            sb.append(Uri.encode(key))
                    .append("=")
                    .append(Uri.encode(value.toString()))
                    .append("&");
        }
        String urlPrefix = sb.toString();
        if (!TextUtils.isEmpty(urlPrefix)) {
            // delete &
            urlPrefix = urlPrefix.substring(0, urlPrefix.length() - 1);
            baseUrl += (baseUrl.lastIndexOf("?") == -1 ? "?" : "&") + urlPrefix;
        }
        return baseUrl;
    }

    /**
     * HttpClient 处理 POST 提交参数
     */
    private RequestBody3 parsePostEntity(final Map<String, Object> params) {
        // 先只支持参数为 application/json 的方式
        final NetworkInterceptor serializer = new NetworkInterceptor();
        // The map is only serialized when getContent is called, so it reflects the params map at
        // send time; close has nothing to release.
        return new RequestBody2() {
            @Override
            public InputStream getContent() throws IOException {
                return serializer.serialize(params);
            }

            @Override
            public HttpConstants getContentType() {
                return HttpConstants.parse("application/json");
            }

            @Override
            public void close() throws IOException {

            }
        };
    }

    // Sends the request and hands the result to the callback on the UI thread
    private void thanosRequest(String baseUrl, String path, String httpMethod, Map<String, Object> headParams, Map<String, Object> bodyParams, long timeoutMs, final FusionCallback callback) {
        CallAdapter.Builder<HttpRequest2, HttpResponse2> clientBuild = mClient.newBuilder();
        // A missing or zero timeout keeps the client's own connect, read and write timeouts; a
        // positive value sets all three to the same number of milliseconds.
        if (timeoutMs > 0) {
            clientBuild.setConnectTimeout(timeoutMs);
            clientBuild.setReadTimeout(timeoutMs);
            clientBuild.setWriteTimeout(timeoutMs);
        }

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder();
        // Headers and body are both applied to the same builder before build, so the request
        // carries the merged headers together with the URL and method chosen by addHttpBody.
        addHeaders(headParams, requestBuilder);
        addHttpBody(baseUrl, path, httpMethod, bodyParams, requestBuilder);
        HttpRequest2 request = requestBuilder.build();

        clientBuild.build().newCall(request)
                .enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
                    @Override
                    public void onFailure(HttpRequest2 request, final IOException e) {
                        // Transport failures are reported with code -1 and the exception message,
                        // the same shape as a parse failure in onSuccess.
                        final JSONObject result = new JSONObject();
                        result.put("code", -1);
                        result.put("success", false);
                        result.put("message", e.getMessage());

                        // Posting to the main thread means the page's callback never runs on the
                        // network thread.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallBack(result);
                            }
                        });
                    }

                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onSuccess(HttpResponse2 response) {
                        // code is the HTTP status and success follows isSuccessful, so a 404 still
                        // arrives here with success false and the parsed body in data.
                        final JSONObject result = new JSONObject();
                        try {
                            NetworkInterceptor parser = new NetworkInterceptor();
                            result.put("code", response.getStatus());
                            result.put("message", response.getReason());
                            result.put("success", response.isSuccessful());
                            result.put("data", parser.parse(response.getEntity().getContent()));
                        } catch (IOException e) {
                            // A body read or parse error overwrites code, success and message with
                            // failure values; data is absent when parsing throws.
                            result.put("code", -1);
                            result.put("success", false);
                            result.put("message", e.getMessage());
                        }

                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallBack(result);
                            }
                        });
                    }
                });
    }

    /**
     * Nested arrays and objects are converted recursively into lists and maps; entries for which
     * opt returns null are skipped, so the list can be shorter than the array.
     */
    private List<Object> toList(JSONArray array) {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value == null) {
                continue;
            }
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof org.json.JSONObject) {
                value = toMap(((org.json.JSONObject) value));
            }
            data.add(value);
        }
        return data;
    }

    /**
     * A null object yields an empty map, which lets fetch pass optJSONObject results straight
     * through without a null check before putAll.
     */
    private Map<String, Object> toMap(org.json.JSONObject object) {
        Map<String, Object> data = new HashMap<>();
        if (object == null) {
            return data;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (value == null) {
                continue;
            }
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof org.json.JSONObject) {
                value = toMap((org.json.JSONObject) value);
            }
            data.put(key, value);
        }
        return data;
    }

    @HybridMethod("fetch")
    public void fetch(org.json.JSONObject jsonObject, final FusionCallback callback) {
        thanosRequest(EnvManager.getInstance().getBaseUrl(), jsonObject.optString("path"), jsonObject.optString("method"),
                toMap(jsonObject.optJSONObject("headers")), toMap(jsonObject.optJSONObject("data")), jsonObject.optLong("timeout"), callback);
    }
}
