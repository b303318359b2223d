/*
 * Turns API calls into signed HTTP POST requests and delivers the parsed results to callbacks. The
 * Builder, or the deprecated static factory, checks the required values, copies any optional ones
 * that were set, and then builds the call adapter with the final timeout and socket factory. JSON
 * and encoded calls are wrapped in a KopRequest and then built and sent on a single background
 * executor; uploads are built and sent on the caller's thread. Each request's query string is a
 * SignedParams set of app, device, session and body values, and the same string feeds buildWsgEnv
 * for an extra header. Responses are read into bytes and parsed into a ResponseBean; code 200 goes
 * to onSuccess and every other outcome goes to onError, while getBytes and put send unsigned raw
 * requests.
 */
package kop.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.kop.ErrorBean;
import com.didichuxing.kop.ResponseBean;
import com.didichuxing.kop.encoding.KopDS;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import kop.client.callback.ResponseCallback;
import kop.client.sign.KopSigner;
import kop.client.sign.SignedParams;
import kop.client.util.KopLog;
import kop.client.util.StreamUtils;
import kop.client.util.json.KopGson;
import device.info2.PackageUtils;
import org.foundation.kit.net.HttpConstants;
import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import kop.net.http.entity.BasicHeader;
import org.foundation.kit.net.http.Header;
import kop.net.http.entity.MultipartBody;
import org.foundation.kit.net.http.RequestBody2;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcCall;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang3.reflect.TypeUtils;

public class KopClient implements KopService {
    public static final String TAG = "KopClient";
    /**
     * Sent as osType only when PackageUtils reports the OS name "Android"; on any other name no
     * osType parameter is added.
     */
    public static final String OS_TYPE = "2";
    /**
     * Header that carries the caller's request id; buildHeaders adds it only when requestId is
     * non-empty.
     */
    public static final String RID_HEADER = "didi-header-rid";
    /**
     * Static and mutable: Builder.build overwrites it whenever a non-empty sdkVersion is set, so
     * the last build in the process decides the value for every instance.
     */
    public static String SDK_VERSION = "1.0";

    public Context context;
    public String appKey;
    public String secret;
    public String host;
    /**
     * Always sent as the ttid signed parameter; it stays "-1" unless the Builder supplies a
     * non-empty value.
     */
    public String ttid = "-1";
    public String lang;
    public String scheme;
    /**
     * Used as the connect, read and write timeout. createCallAdapter reads it once, so changing
     * this field after the adapter exists has no effect on requests.
     */
    public long timeout = 10000;
    /**
     * createRequest copies these coordinates into each KopRequest, so setLocation affects only
     * requests created after it runs.
     */
    public double latitude;
    public double longitude;
    /**
     * A single thread, so JSON and encoded requests are built one at a time in submission order.
     * After destroy shuts it down, the enqueue methods drop new requests without calling any
     * callback.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until createCallAdapter runs; while it is null, execute, getBytes and put send nothing
     * and never call a callback.
     */
    public CallAdapter<HttpRequest2, HttpResponse2> callAdapter;
    public SSLSocketFactory sslSocketFactory;
    /**
     * When set, it adds user id and role to requests that carry a token, and its per-api params to
     * every signed request.
     */
    public SessionProvider sessionProvider;
    public HeaderProvider headerProvider;
    public String ssoAppId;
    public String subAuthType;

    /**
     * Sets the https scheme and the default socket factory but does not create the call adapter;
     * create and Builder.build call createCallAdapter after applying their overrides.
     */
    public KopClient(Context context, String host, String appKey, String secret) {
        scheme = "https";
        this.context = context;
        this.appKey = appKey;
        this.secret = secret;
        this.host = host;
        sslSocketFactory = createSslSocketFactory();
    }

    /**
     * Checks only appKey and secret, not context or host, and keeps the default timeout, scheme
     * and socket factory before building the adapter.
     */
    @Deprecated
    public static KopService create(Context context, String host, String appKey, String secret) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secret)) {
            throw new IllegalArgumentException("Invalid kop parameters");
        }

        // create KopClient
        KopClient kopClient = new KopClient(context, host, appKey, secret);
        kopClient.createCallAdapter();
        return kopClient;
    }

    /**
     * Reads scheme, timeout and sslSocketFactory at call time, so every override has to be applied
     * before this runs.
     */
    private void createCallAdapter() {
        HttpClientFactory factory = new HttpClientFactory(context);
        callAdapter = factory.createClient(scheme).newBuilder()
                .setConnectTimeout(timeout)
                .setReadTimeout(timeout)
                .setWriteTimeout(timeout)
                .setSslSocketFactory(sslSocketFactory)
                .build();
    }

    /**
     * If a TLS context cannot be obtained or initialised, the exception is printed and null is
     * returned as the factory.
     */
    private SSLSocketFactory createSslSocketFactory() {
        // No trust managers given: the platform's default certificate checks apply
        SSLSocketFactory ssfFactory = null;
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Each shorter overload fills the missing token, version and requestId with null. Class
     * overloads end in requestJson with clz set and no responseType; Type overloads do the
     * reverse.
     */
    @Override
    public <B, N> void get(B params, final String api, ResponseCallback<N> callback, final Class<N> clz) {
        get(params, api, null, callback, clz);
    }

    @Override
    public <B, N> void get(B params, final String api, ResponseCallback<N> callback, final Type responseType) {
        get(params, api, null, callback, responseType);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Type responseType) {
        get(params, api, token, callback, responseType, null);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Type responseType, String version) {
        get(params, api, token, callback, responseType, version, null);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Type responseType, String version, String requestId) {
        // Type path: clz is null, so handleResponse parses the whole response with responseType.
        requestJson(params, api, token, callback, responseType, null, version, requestId);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Class<N> clz) {
        get(params, api, token, callback, clz, null);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Class<N> clz, String version) {
        get(params, api, token, callback, clz, version, null);
    }

    @Override
    public <B, N> void get(B params, final String api, final String token, ResponseCallback<N> callback, final Class<N> clz, String version, final String requestId) {
        // Class path: responseType is null, so createRequest substitutes ResponseBean<Void>, and
        // handleResponse parses the data field into clz separately.
        requestJson(params, api, token, callback, null, clz, version, requestId);
    }

    /**
     * Offers only a Type variant; encodeParams travel as a comma-joined header, and the body and
     * signing match a plain JSON request.
     */
    @Override
    public <B, N> void getEncoded(B params, final String api, final String token, final ResponseCallback<N> callback, final Type responseType, final String version, final String requestId, final List<String> encodeParams) {
        requestEncoded(params, api, token, callback, responseType, version, requestId, encodeParams);
    }

    /**
     * Sends a raw GET to the full URL with no signed parameters, no headers and no executor. If
     * the adapter is missing or the URL is empty, nothing is sent and the callback is never
     * called.
     */
    @Override
    public void getBytes(final String requestUrl, final ResponseCallback<byte[]> callback) {
        HttpRequest2.Builder getBuilder = new HttpRequest2.Builder().get(requestUrl);
        if (callAdapter != null && !TextUtils.isEmpty(requestUrl)) {
            callAdapter.newCall(getBuilder.build()).enqueue(new HttpCallback2.HttpCallbackAdapter() {
                @Override
                public void onFailure(HttpRequest2 httpRequest, IOException e) {
                    // Transport failures use the same -1000 code as responseCallback, with the URL
                    // in place of the api name.
                    if (callback != null && e != null) {
                        callback.onError(new ErrorBean<>(requestUrl, -1000, e.getMessage()));
                    }
                }

                @Override
                public void onSuccess(HttpResponse2 response) {
                    if (callback != null) {
                        // This method does no status check, and readResponseBody returns null on a
                        // read error, so onSuccess can receive null.
                        callback.onSuccess(readResponseBody(response));
                    }
                }
            });
        }
    }

    @Override
    public void put(final String requestUrl, File file, final ResponseCallback<byte[]> callback) {
        HttpRequest2.Builder putRequestBuilder = new HttpRequest2.Builder();
        putRequestBuilder.setUrl(requestUrl)
                .setMethod(HttpMethod.PUT, RequestBody2.fromFile(HttpConstants.FILE_MEDIA_TYPE, file));
        if (callAdapter != null && !TextUtils.isEmpty(requestUrl)) {
            callAdapter.newCall(putRequestBuilder.build()).enqueue(new HttpCallback2.HttpCallbackAdapter() {
                @Override
                public void onFailure(HttpRequest2 httpRequest, IOException e) {
                    if (callback != null && e != null) {
                        callback.onError(new ErrorBean<>(requestUrl, -1000, e.getMessage()));
                    }
                }

                @Override
                public void onSuccess(HttpResponse2 response) {
                    if (callback != null) {
                        callback.onSuccess(readResponseBody(response));
                    }
                }
            });
        }
    }

    /**
     * Request Json
     */
    private <B, N> void requestJson(B params, final String api, final String token, ResponseCallback<N> callback, Type responseType, Class<N> clz, String version, String requestId) {
        // The request object is created on the caller's thread, but signing and sending happen
        // later on the executor.
        final KopRequest<B, N> request = createRequest(params, api, token, version, requestId, callback, responseType, clz);
        enqueueJson(request);
    }

    /**
     * 创建KopRequest对象
     */
    private <B, N> KopRequest<B, N> createRequest(B params, final String api, final String token, String version, String requestId, ResponseCallback<N> callback, Type responseType, Class<N> clz) {
        // Gathers everything later steps need into one KopRequest, which is read by the builders,
        // execute and handleResponse.
        final KopRequest<B, N> request = new KopRequest<>();
        request.body = params;
        request.api = api;
        // A null or empty token gives hasToken false, so buildSignedParams adds no token or user
        // fields.
        request.hasToken = !TextUtils.isEmpty(token);
        request.token = token;
        request.dataClass = clz;
        request.requestId = requestId;
        request.callback = callback;
        request.latitude = latitude;
        request.longitude = longitude;

        // The ResponseBean<Void> default matters in handleResponse: its type argument Void has no
        // public constructor, so null data is left as null.
        if (responseType == null) {
            request.responseType = new TypeToken<ResponseBean<Void>>() {
            }.getType();
        } else {
            request.responseType = responseType;
        }
        // An empty or null version keeps whatever apiVersion KopRequest starts with.
        if (!TextUtils.isEmpty(version)) {
            request.apiVersion = version;
        }
        return request;
    }

    /**
     * Request Encoded Json
     */
    private <B, N> void requestEncoded(B params, final String api, final String token, final ResponseCallback<N> callback, final Type responseType, final String version, final String requestId, final List<String> encodeParams) {
        // clz is always null here, so encoded responses are always parsed through responseType.
        KopRequest<B, N> request = createRequest(params, api, token, version, requestId, callback, responseType, null);
        enqueueEncoded(request, encodeParams);
    }

    @Override
    public <B, N> void upload(B params, final String api, final String token, ResponseCallback<N> callback, final Type responseType, String version, String requestId, String fileFormName, final File file) {
        // Uploads skip the executor: enqueueUpload builds and enqueues on the calling thread.
        final String fileName = fileFormName;
        enqueueUpload(params, api, token, version, requestId, fileName, file, callback, responseType, null);
    }

    @Override
    public <B, N> void upload(B params, final String api, final String token, ResponseCallback<N> callback, final Class<N> clz, String version, String requestId, String fileFormName, final File file) {
        enqueueUpload(params, api, token, version, requestId, fileFormName, file, callback, null, clz);
    }

    @Override
    public void destroy() {
        // shutdown lets already-submitted builds run but rejects new ones. Uploads, getBytes and
        // put do not use the executor and still go through callAdapter.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public Builder newBuilder() {
        // The new Builder gets only this client's context; appKey, secret, host and the other
        // settings have to be set again.
        return new Builder(context);
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        // Read by createRequest on the caller's thread, so a request takes whatever values were
        // set before it was created.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static class Builder {
        public Context context;
        public String appKey;
        public String secret;
        public String host;
        public String lang;
        public String ttid;
        public String scheme;
        /**
         * Left at 0 it keeps the client's 10000; build copies only positive values.
         */
        public long timeout;
        public SessionProvider sessionProvider;
        public HeaderProvider headerProvider;
        public String sdkVersion;
        public SSLSocketFactory sslSocketFactory;
        public String ssoAppId;
        public String subAuthType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setHeaderProvider(HeaderProvider headerProvider) {
            this.headerProvider = headerProvider;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setSessionProvider(SessionProvider sessionProvider) {
            this.sessionProvider = sessionProvider;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder setSsoAppId(String ssoAppId) {
            this.ssoAppId = ssoAppId;
            return this;
        }

        public Builder setSubAuthType(String subAuthType) {
            this.subAuthType = subAuthType;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTtid(String ttid) {
            this.ttid = ttid;
            return this;
        }

        /**
         * Requires context, appKey, secret and host. Each optional field is copied only when set
         * (non-null, non-empty, or a positive timeout), so unset fields keep the constructor's
         * defaults.
         */
        public KopService build() {
            if (context == null) {
                throw new IllegalArgumentException("Context should not be null");
            }
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(host)) {
                throw new IllegalArgumentException("Invalid kop parameters");
            }
            // create KopClient
            KopClient kopClient = new KopClient(context, host, appKey, secret);
            // For example, setTimeout(0) or setTimeout(-5) leaves the timeout at 10000.
            if (timeout > 0) {
                kopClient.timeout = timeout;
            }
            if (sessionProvider != null) {
                kopClient.sessionProvider = sessionProvider;
            }
            if (headerProvider != null) {
                kopClient.headerProvider = headerProvider;
            }
            if (sslSocketFactory != null) {
                kopClient.sslSocketFactory = sslSocketFactory;
            }
            if (!TextUtils.isEmpty(scheme)) {
                kopClient.scheme = scheme;
            }
            if (!TextUtils.isEmpty(lang)) {
                kopClient.lang = lang;
            }
            if (!TextUtils.isEmpty(ttid)) {
                kopClient.ttid = ttid;
            }
            if (!TextUtils.isEmpty(ssoAppId)) {
                kopClient.ssoAppId = ssoAppId;
            }
            if (!TextUtils.isEmpty(subAuthType)) {
                kopClient.subAuthType = subAuthType;
            }
            if (!TextUtils.isEmpty(sdkVersion)) {
                // Static: this changes SDK_VERSION for every client in the process, not only the
                // one being built.
                SDK_VERSION = sdkVersion;
            }
            // Runs last so that the timeout, scheme and socket factory overrides above reach the
            // adapter.
            kopClient.createCallAdapter();
            return kopClient;
        }

    }

    /**
     * getHeaders is called each time headers are built, and its map is iterated directly, so it
     * must not return null.
     */
    public static abstract class HeaderProvider {
        public abstract Map<String, String> getHeaders();
    }

    /**
     * getUserId and getUserRole are read only for requests with a token. getParams is called for
     * every signed request with its api name, and a null or empty map adds nothing.
     */
    public static abstract class SessionProvider {
        public abstract int getUserRole();

        public abstract String getUserId();

        public abstract Map<String, String> getParams(String api);
    }

    /**
     * Stands in for the file in the signed parameters: a 2048-byte file gives "b[2048]", while a
     * null or missing file gives "b[0]".
     */
    private String describeFile(File file) {
        if (file == null || !file.exists()) {
            return "b[0]";
        }
        return "b[" + file.length() + "]";
    }

    /**
     * The file form name maps to the file's size string in the signed query. The body's fields are
     * signed through putBody and are also sent as multipart text fields next to the file.
     */
    private <T, K> HttpRequest2 buildUploadRequest(T params, KopRequest<T, K> request, String fileName, File file) {
        HttpRequest2.Builder builder = new HttpRequest2.Builder();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(fileName, describeFile(file));
        // One KopDS per request is used both for signing and for the kopds header, so the two
        // always come from the same object.
        KopDS kopDS = KopSigner.createKopDS(context);
        SignedParams signedParams = buildSignedParams(context, request, paramMap, kopDS);
        String queryString = signedParams.toQueryString();
        // No separator is added, so host must already end with whatever comes before the query
        // string.
        String reqUrl = host + queryString;
        KopLog.debug(TAG, "request url = " + host);
        // Built from the same query string as the URL, so the header and the URL carry identical
        // parameters.
        String wsgEnv = buildWsgEnv(request, queryString);

        String kopDSStr = KopSigner.encode(kopDS);
        Header[] headers = buildHeaders(request);
        Map<String, String> paramKV = SignedParams.toStringMap(params);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFile(fileName, file);
        for (String key : paramKV.keySet()) {
            multipartBuilder.addField(key, paramKV.get(key));
        }
        // The kopds header comes first, then the standard and custom headers from buildHeaders.
        builder.addHeader("kopds", kopDSStr).addHeaderList(headers).post(reqUrl, multipartBuilder.build());
        // The wsgenv header is added only when buildWsgEnv gives a non-empty result.
        if (wsgEnv != null && !wsgEnv.isEmpty()) {
            KopLog.debug(TAG, "env = " + wsgEnv);
            builder.addHeader("wsgenv", wsgEnv);
        } else {
            KopLog.debug(TAG, "env = null or empty");
        }
        // A tag is set on the HTTP request only when the KopRequest has a non-empty one.
        if (!TextUtils.isEmpty(request.tag)) {
            builder.setTag(request.tag);
        }
        return builder.build();
    }

    /**
     * The body is the URL-encoded JSON from encodeBody sent as application/json, and no outer
     * params are signed.
     */
    private <T, K> HttpRequest2 buildJsonRequest(KopRequest<T, K> request) {
        HttpRequest2.Builder builder = new HttpRequest2.Builder();
        KopDS kopDS = KopSigner.createKopDS(context);
        SignedParams signedParams = buildBaseParams(context, request, kopDS);

        String queryString = signedParams.toQueryString();
        String reqUrl = host + queryString;
        KopLog.debug(TAG, "request url = " + host);
        String wsgEnv = buildWsgEnv(request, queryString);

        String kopDSStr = KopSigner.encode(kopDS);
        Header[] headers = buildHeaders(request);
        RequestBody2 requestBody = RequestBody2.fromString("application/json", encodeBody(request));
        builder.addHeader("kopds", kopDSStr).addHeaderList(headers).post(reqUrl, requestBody);

        if (wsgEnv != null && !wsgEnv.isEmpty()) {
            KopLog.debug(TAG, "env = " + wsgEnv);
            builder.addHeader("wsgenv", wsgEnv);
        } else {
            KopLog.debug(TAG, "env = null or empty");
        }
        if (!TextUtils.isEmpty(request.tag)) {
            builder.setTag(request.tag);
        }
        return builder.build();
    }

    /**
     * Same as buildJsonRequest plus an encode-params header: ["a","b","c"] becomes "a,b,c", and a
     * null or empty list still sends the header with an empty value.
     */
    private <T, K> HttpRequest2 buildEncodedRequest(KopRequest<T, K> request, List<String> encodeParams) {
        HttpRequest2.Builder builder = new HttpRequest2.Builder();
        KopDS kopDS = KopSigner.createKopDS(context);
        SignedParams signedParams = buildBaseParams(context, request, kopDS);

        String queryString = signedParams.toQueryString();
        String reqUrl = host + queryString;
        KopLog.debug(TAG, "request url = " + host);
        String wsgEnv = buildWsgEnv(request, queryString);

        String kopDSStr = KopSigner.encode(kopDS);
        Header[] headers = buildHeaders(request);
        RequestBody2 requestBody = RequestBody2.fromString("application/json", encodeBody(request));
        StringBuffer stringBuffer = new StringBuffer();
        if (encodeParams != null && encodeParams.size() > 0) {
            for (int i = 0; i < encodeParams.size(); i++) {
                String value = encodeParams.get(i);
                // Adds a comma after every name except the last, so the joined value has no
                // trailing separator.
                if (i < encodeParams.size() - 1) {
                    stringBuffer.append(value);
                    stringBuffer.append(",");
                } else {
                    stringBuffer.append(value);
                }
            }
        } else {
            stringBuffer.append("");
        }
        builder.addHeader("kopds", kopDSStr).addHeader("encode-params", stringBuffer.toString()).addHeaderList(headers).post(reqUrl, requestBody);

        if (wsgEnv != null && !wsgEnv.isEmpty()) {
            KopLog.debug(TAG, "env = " + wsgEnv);
            builder.addHeader("wsgenv", wsgEnv);
        } else {
            KopLog.debug(TAG, "env = null or empty");
        }
        if (!TextUtils.isEmpty(request.tag)) {
            builder.setTag(request.tag);
        }
        return builder.build();
    }

    /**
     * Building runs on the executor thread, so the timestamp and the provider calls happen there.
     * execute then hands the call to the adapter asynchronously.
     */
    private <B, N> void enqueueJson(@NonNull final KopRequest<B, N> request) {
        // After destroy the request is dropped and its callback never fires.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                HttpRequest2 jsonRequest = buildJsonRequest(request);
                execute(request, jsonRequest);
            }
        });
    }

    /**
     * Same flow as enqueueJson, with the encode-params list carried into the builder.
     */
    private <B, N> void enqueueEncoded(@NonNull final KopRequest<B, N> request, final List<String> encodeParams) {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                HttpRequest2 request2 = buildEncodedRequest(request, encodeParams);
                execute(request, request2);
            }
        });
    }

    /**
     * Runs on the caller's thread; a null or missing file returns at once without calling the
     * callback.
     */
    private <B, N> void enqueueUpload(final B params, final String api, final String token, final String version, final String requestId, final String fileFormName, final File file, ResponseCallback<N> callback, final Type responseType, Class<N> clz) {
        if (file == null || !file.exists()) {
            return;
        }
        final KopRequest<B, N> request = createRequest(params, api, token, version, requestId, callback, responseType, clz);
        // Signing, provider calls and request building all happen here, synchronously, before the
        // adapter enqueues the call.
        execute(request, buildUploadRequest(params, request, fileFormName, file));
    }

    private <T, K> String buildWsgEnv(KopRequest<T, K> request, String queryString) {
        String url = host.replace("?", "");
        String wsgUrl = url + "/" + request.api + "/" + request.apiVersion + "?" + queryString;
        String wsgEnv = SecurityWrapper.a(wsgUrl);

        KopLog.debug(TAG, "request wsgUrl = " + url + "/" + request.api + "/" + request.apiVersion);
        return wsgEnv;
    }

    /**
     * Order is Cache-Control, Accept, the optional request id, then the provider's headers;
     * duplicate names are not removed.
     */
    private <T, K> Header[] buildHeaders(KopRequest<T, K> request) {
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("Cache-Control", "no-cache"));
        headers.add(new BasicHeader("Accept", "*/*"));
        // The null check lets this be called without a request, in which case no request id header
        // is added.
        if (request != null && !TextUtils.isEmpty(request.requestId)) {
            headers.add(new BasicHeader(RID_HEADER, request.requestId));
        }

        //自定义header
        if (headerProvider != null) {
            Map<String, String> customHeaders = headerProvider.getHeaders();
            for (String key : customHeaders.keySet()) {
                String value = customHeaders.get(key);
                BasicHeader bh = new BasicHeader(key, value);
                headers.add(bh);
            }
        }
        return headers.toArray(new Header[0]);
    }

    private <T, K> SignedParams buildBaseParams(Context context, @NonNull KopRequest<T, K> request, KopDS kopDS) {
        return buildSignedParams(context, request, null, kopDS);
    }

    /**
     * Build signed params: inner params (api, version, token, appVersion...), the request body,
     * outer params and the session provider's params.
     */
    private <T, K> SignedParams buildSignedParams(Context context, @NonNull KopRequest<T, K> request, @Nullable Map<String, String> outerParams, KopDS kopDS) {
        // The secret is given to SignedParams when it is created; every value put afterwards
        // becomes part of the query string.
        SignedParams signedParams = new SignedParams(secret);
        signedParams.put("api", request.api);
        signedParams.put("apiVersion", request.apiVersion);
        signedParams.put("appKey", appKey);

        signedParams.put("appVersion", PackageUtils.getAppVersion(context));
        // Taken when the request is built, which for JSON and encoded calls is on the executor
        // thread, not when the caller asked.
        signedParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String os = PackageUtils.getOsName(context);
        if (os.equals("Android")) {
            signedParams.put("osType", OS_TYPE);
        }

        signedParams.put("osVersion", PackageUtils.getOsVersion(context));
        signedParams.put("mobileType", PackageUtils.getDeviceModel(context));
        // Always present, defaulting to "-1"; lang, ssoAppId and subAuthType below are added only
        // when non-empty.
        signedParams.put("ttid", ttid);
        if (!TextUtils.isEmpty(lang)) {
            signedParams.put("lang", lang);
        }
        if (!TextUtils.isEmpty(ssoAppId)) {
            signedParams.put("ssoAppId", ssoAppId);
        }
        if (!TextUtils.isEmpty(subAuthType)) {
            signedParams.put("subAuthType", subAuthType);
        }
        // Both hasToken and a non-empty token are checked, so user id and role are sent only for
        // requests that carry a token.
        if (request.hasToken && !TextUtils.isEmpty(request.token)) {
            signedParams.put("token", request.token);
            if (sessionProvider != null) {
                signedParams.put("userId", String.valueOf(sessionProvider.getUserId()));
                signedParams.put("userRole", String.valueOf(sessionProvider.getUserRole()));
            }
        }

        // add body's parameter
        signedParams.putBody(request.body);
        // Only uploads pass outer params, namely the file form name mapped to its size string.
        if (outerParams != null && !outerParams.isEmpty()) {
            for (String k : outerParams.keySet()) {
                signedParams.put(k, outerParams.get(k));
            }
        }

        //sessionProvider provide info.
        if (sessionProvider != null) {
            // Called for every signed request with its api name, including requests without a
            // token.
            Map<String, String> params = sessionProvider.getParams(request.api);
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    signedParams.put(key, params.get(key));
                }
            }
        }
        return signedParams;
    }

    /**
     * A null body gives "". Otherwise the body is serialized with KopGson and URL-encoded as
     * UTF-8, so {"a":1} becomes %7B%22a%22%3A1%7D. Any exception is logged or printed and leaves
     * "".
     */
    public static <T, K> String encodeBody(@NonNull final KopRequest<T, K> request) {
        String body = "";
        if (request.body != null) {
            Gson gson = KopGson.getGson();
            try {
                body = URLEncoder.encode(gson.toJson(request.body), "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                KopLog.error(TAG, "[buildBody] unsupported encoding", exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    private <T, K> void execute(@NonNull final KopRequest<T, K> request, HttpRequest2 httpRequest) {
        // Recorded on the request just before it is handed to the adapter.
        request.startTime = System.currentTimeMillis();
        // With no adapter the request is dropped and its callback never fires.
        if (callAdapter != null) {
            callAdapter.newCall(httpRequest).enqueue(responseCallback(request));
        }
    }

    /**
     * Static, so it relies only on the request and not on client state, and it can serve any call
     * built for a KopRequest.
     */
    public static <T, K> RpcCall.Callback<HttpRequest2, HttpResponse2> responseCallback(@NonNull final KopRequest<T, K> request) {
        return new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                // Transport failures reach onError with code -1000 and the exception message, but
                // only when the request and the exception are both non-null.
                if (request.callback != null && httpRequest != null && e != null) {
                    ErrorBean<K> errorBean = new ErrorBean<>(request.api, -1000, e.getMessage());
                    request.callback.onError(errorBean);
                }
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                // A null read result means no callback at all, neither success nor error.
                byte[] respBytes = readResponseBody(response);
                if (respBytes != null) {
                    // Decoded with the platform's default charset.
                    handleResponse(new String(respBytes), request);
                }
            }
        };
    }

    /**
     * An empty body returns without any callback. A parse failure reports -10086 "ParseError";
     * otherwise code 200 goes to onSuccess and any other code goes to onError with the server's
     * code, msg and data.
     */
    public static <T, K> void handleResponse(String content, @NonNull KopRequest<T, K> request) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Gson gson = KopGson.getGson();
        ResponseBean<K> responseBean = null;
        try {
            if (request.dataClass == null) {
                // Type path: the whole response, including data, is parsed in one step with the
                // caller's type.
                responseBean = gson.fromJson(content, request.responseType);
            } else {
                // K is a type variable here, so Gson cannot resolve it; the data is first parsed
                // generically and then turned into a tree, and its "data" element is parsed again
                // into dataClass.
                TypeToken typeToken = new TypeToken<ResponseBean<K>>() {
                };
                responseBean = gson.fromJson(content, typeToken.getType());
                JsonElement jsonElement = gson.toJsonTree(responseBean);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonElement dataElement = jsonObject.get("data");
                    // A missing "data" element is null, which Gson turns into null data.
                    responseBean.data = gson.fromJson(dataElement, request.dataClass);
                }
            }
        } catch (Exception e) {
            // Any parse exception turns into a null bean, which leads to the ParseError branch
            // below.
            responseBean = null;
            KopLog.error(TAG, "[onHttpSuccess] error when parsing response", e);
        }

        if (responseBean != null) {
            // The filler uses the first type argument of request.responseType, not dataClass. Any
            // failure, such as a non-parameterized type or no usable constructor, is swallowed and
            // data stays null.
            if (responseBean.data == null) {
                try {
                    //如果解析完之后data为null，且其类型有公开构造方法时，初始化一个空对象
                    ParameterizedType type = (ParameterizedType) request.responseType;
                    Type[] types = type.getActualTypeArguments();
                    Class<?> clz = types[0] instanceof Class ? (Class<?>) types[0] : Class.forName(TypeUtils.toString(types[0]));
                    // Only types with a public constructor get an empty instance; Void from the
                    // default ResponseBean<Void> has none, so its data stays null.
                    if (clz.getConstructors().length > 0) {
                        responseBean.data = (K) clz.newInstance();
                    }
                } catch (Throwable t) {
                }
            }

            int code = responseBean.code;
            // 200 is the only code treated as success; the server's code and msg for any other
            // code are passed to onError with the data.
            if (code == 200) {
                ResponseCallback<K> callback = request.callback;
                if (callback != null) {
                    callback.onSuccess(responseBean.data);
                }
            } else {
                if (request.callback != null) {
                    ErrorBean<K> errorBean = new ErrorBean<>(request.api, code, responseBean.msg);
                    errorBean.data = responseBean.data;
                    request.callback.onError(errorBean);
                }
            }
        } else {
            ResponseCallback<K> callback = request.callback;
            if (callback != null) {
                // -10086 marks a body that was present but could not be parsed into a
                // ResponseBean.
                callback.onError(new ErrorBean<K>(request.api, -10086, "ParseError"));
            }
        }
    }

    /**
     * Reads the whole entity through a 512-byte buffer. Any exception is logged and null is
     * returned, which callers treat as no body.
     */
    public static byte[] readResponseBody(HttpResponse2 response) {
        try {
            return StreamUtils.readFully(response.getEntity().getContent(), new byte[512]);
        } catch (IOException e) {
            KopLog.error(TAG, "[retrieveResponse] io error", e);
        } catch (Exception e) {
            //catch all the others errors
            KopLog.error(TAG, "[retrieveResponse] error when parse response", e);
        }
        return null;
    }

}
