/*
 * Wraps an OkHttpClient behind the RPC CallAdapter interface. A Call's execute walks a Chain of
 * RpcInterceptors index by index and, past the last one, hands the request to send, which builds
 * an OkHttp request, runs it and copies status, headers and the whole body into an HttpResponse2.
 * The OkHttp interceptors that RPC interceptors name are created once per class in a static map
 * and put first in a per-request copy of the client. Call.cancel and send share a volatile flag
 * and a lock-guarded slot, so a cancel lands whether it comes before or after the OkHttp call
 * exists.
 */
package net.jalvovia.client;


import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody2;
import org.foundation.kit.net.http.RequestBody3;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.ResponseInfo;
import org.foundation.kit.rpc.RpcCall;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.ui.util.LocalBackendInterceptor;
import e.h.i.services.ServiceLoader2;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The HTTP client of the RPC library, over OkHttp. Each call passes through the RpcInterceptors given to its builder,
 * then those registered for RpcInterceptor in the service registry, then goes out through OkHttp (where the local
 * back-end setting, EnvManager, may send it to this machine). The answer's body is read in full, so the response
 * stays readable after the connection is closed.
 */
public class HttpClient implements CallAdapter<HttpRequest2, HttpResponse2> {

    /**
     * Shared by every client from create(); volatile so that the double-checked build publishes a
     * fully built client to other threads.
     */
    private static volatile OkHttpClient base;

    private final OkHttpClient ok;
    private final List<RpcInterceptor<HttpRequest2, HttpResponse2>> interceptors;

    HttpClient(OkHttpClient ok, List<RpcInterceptor<HttpRequest2, HttpResponse2>> interceptors) {
        this.ok = ok;
        // Copied and made unmodifiable, so later changes to a Builder's list do not reach a client
        // already built.
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    /** A client with the default settings (10 s timeouts). */
    public static HttpClient create() {
        // Double-checked locking: only the first caller builds the base, later calls reuse it, so
        // all such clients share one OkHttp connection pool and dispatcher.
        if (base == null) {
            synchronized (HttpClient.class) {
                if (base == null) {
                    // OkHttp runs application interceptors in the order added, so the one from
                    // network.HttpClient.getInstance() sees each request before
                    // LocalBackendInterceptor.
                    base = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .addInterceptor(network.HttpClient.getInstance())
                            .addInterceptor(new LocalBackendInterceptor())
                            .build();
                }
            }
        }
        return new HttpClient(base, Collections.<RpcInterceptor<HttpRequest2, HttpResponse2>>emptyList());
    }

    public OkHttpClient getOkHttpClient() {
        return ok;
    }

    @Override
    public RpcCall<HttpRequest2, HttpResponse2> newCall(HttpRequest2 request) {
        return new Call(this, request);
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<RpcInterceptor<HttpRequest2, HttpResponse2>> chainOf() {
        // Builder-given interceptors come first and registry ones after, which is the chain order;
        // the list is rebuilt on each execute.
        List<RpcInterceptor<HttpRequest2, HttpResponse2>> all = new ArrayList<>(interceptors);
        for (RpcInterceptor registered : ServiceLoader2.load(RpcInterceptor.class)) {
            all.add(registered);
        }
        return all;
    }

    /**
     * The OkHttp interceptors that the chain's RpcInterceptors name (okInterceptor()) for the part of their job below
     * the RPC level, one shared instance per class, in the chain's order.
     */
    static List<Interceptor> okInterceptorsOf(List<RpcInterceptor<HttpRequest2, HttpResponse2>> chain) {
        List<Interceptor> result = new ArrayList<>();
        for (RpcInterceptor<HttpRequest2, HttpResponse2> interceptor : chain) {
            Class<? extends Interceptor> type = interceptor.okInterceptor();
            if (type == null) {
                continue;
            }
            // Worked case: chain [A names X, B names none, C names X] gives [X], and the same X
            // instance serves later calls.
            Interceptor instance = OK_INTERCEPTORS.get(type);
            if (instance == null) {
                try {
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
                // Two threads may both construct an instance; putIfAbsent keeps the first one
                // stored and the other copy is dropped, so every caller uses one instance.
                Interceptor earlier = OK_INTERCEPTORS.putIfAbsent(type, instance);
                if (earlier != null) {
                    instance = earlier;
                }
            }
            if (!result.contains(instance)) {
                result.add(instance);
            }
        }
        return result;
    }

    /**
     * Static, so one instance per interceptor class serves every client and call in the process.
     */
    private static final java.util.concurrent.ConcurrentMap<Class<?>, Interceptor> OK_INTERCEPTORS =
            new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Sends one request through OkHttp and reads the whole answer; the given OkHttp interceptors run first, before the
     * client's own (so they see the request as the app addressed it).
     */
    HttpResponse2 send(HttpRequest2 request, Call owner, List<Interceptor> below) throws IOException {
        // addHeader, unlike header, keeps repeated names, so every header the message lists goes
        // out, in order.
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody3 body = request.getBody();
        RequestBody okBody = null;
        if (body != null) {
            // prepare() runs before toOkBody, which reads the body's content type and length once.
            if (body instanceof RequestBody2) {
                ((RequestBody2) body).prepare();
            }
            okBody = toOkBody(body);
        } else if (request.getMethod().permitsRequestBody()) {
            // OkHttp rejects a null body for methods such as POST or PUT, so a body-permitting
            // method with no body gets a zero-length one.
            okBody = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.getMethod().name(), okBody);
        OkHttpClient client = ok;
        // With no extra interceptors the client is used as is; otherwise a copy is built, and an
        // OkHttp copy shares the original's connection pool and dispatcher.
        if (!below.isEmpty()) {
            OkHttpClient.Builder withBelow = ok.newBuilder();
            // Index 0 puts these ahead of the client's own interceptors: below [X] on existing [N,
            // L] gives [X, N, L].
            withBelow.interceptors().addAll(0, below);
            client = withBelow.build();
        }
        okhttp3.Call call = client.newCall(builder.build());
        synchronized (owner.network) {
            owner.network[0] = call;
        }
        // A cancel that came before the call was stored did not reach it.
        if (owner.canceled) {
            // Either cancel() sees the stored call or this check sees the flag, because cancel
            // sets the flag before reading the slot and this check follows the store.
            call.cancel();
        }
        // try-with-resources closes the response after the body bytes are copied out, so the
        // returned message needs no open connection.
        try (Response response = call.execute()) {
            // The URL comes from the response's own request, so after redirects it is the final
            // address; the status-line info is the protocol plus the message.
            HttpResponse2.Builder answer = new HttpResponse2.Builder()
                    .setRequest(request)
                    .setStatus(response.code())
                    .setUrl(response.request().url().toString())
                    .setInfo(new ResponseInfo(response.protocol().toString(), response.message()));
            for (int i = 0; i < response.headers().size(); i++) {
                answer.addHeader(response.headers().name(i), response.headers().value(i));
            }
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                MediaType type = responseBody.contentType();
                // A body with no content type is kept with a null type; bytes() reads the whole
                // body into memory before the response closes.
                answer.setBody(RequestBody2.fromBytes(type == null ? null : HttpConstants.of(type.toString()),
                        responseBody.bytes()));
            }
            return answer.build();
        }
    }

    private static RequestBody toOkBody(final RequestBody3 body) throws IOException {
        // Type and length are read once here, so later changes to the body are not seen by the
        // headers OkHttp sends.
        final HttpConstants type = body.getContentType();
        final long length = body.getContentLength();
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type == null ? null : MediaType.parse(type.toString());
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Each write opens its own content stream and closes it afterwards, so a repeated
                // write starts from the beginning only if getContent returns a fresh stream.
                try (InputStream in = body.getContent(); Source source = Okio.source(in)) {
                    sink.writeAll(source);
                }
            }
        };
    }

    /** One call: the interceptor chain, then the network. Enqueued calls run on OkHttp's dispatcher threads. */
    static final class Call implements RpcCall<HttpRequest2, HttpResponse2> {
        private final HttpClient client;
        private final HttpRequest2 request;
        /**
         * One-slot holder for the OkHttp call that send creates; the array also serves as the lock
         * that guards it.
         */
        private final okhttp3.Call[] network = new okhttp3.Call[1];
        /**
         * Volatile so that a cancel from another thread is seen by execute, Chain.proceed and
         * send.
         */
        private volatile boolean canceled;

        Call(HttpClient client, HttpRequest2 request) {
            this.client = client;
            this.request = request;
        }

        @Override
        public HttpRequest2 getRequest() {
            return request;
        }

        @Override
        public HttpResponse2 execute() throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            return new Chain(this, client.chainOf(), 0, request).proceed(request);
        }

        @Override
        public void enqueue(final Callback<HttpRequest2, HttpResponse2> callback) {
            // Runs on the thread pool of this client's OkHttp dispatcher, so callbacks arrive on
            // one of that pool's threads, not the caller's.
            client.ok.dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    HttpResponse2 response;
                    try {
                        response = execute();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onFailure(request, e);
                        }
                        return;
                    } catch (RuntimeException e) {
                        if (callback != null) {
                            callback.onFailure(request, new IOException(e));
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call call;
            synchronized (network) {
                call = network[0];
            }
            if (call != null) {
                // Cancelling a pending or running OkHttp call makes its execute in send fail with
                // an IOException.
                call.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }

    static final class Chain implements RpcInterceptor.Chain<HttpRequest2, HttpResponse2> {
        private final Call call;
        private final List<RpcInterceptor<HttpRequest2, HttpResponse2>> interceptors;
        private final int index;
        private final HttpRequest2 request;

        Chain(Call call, List<RpcInterceptor<HttpRequest2, HttpResponse2>> interceptors, int index, HttpRequest2 request) {
            this.call = call;
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRequest2 getRequest() {
            return request;
        }

        @Override
        public RpcCall<HttpRequest2, HttpResponse2> getCall() {
            return call;
        }

        @Override
        public HttpResponse2 proceed(HttpRequest2 next) throws IOException {
            // Each interceptor gets a new Chain one step further on, carrying the request it
            // passes, so it may replace the request. With two interceptors, indexes 0 and 1 run,
            // and index 2 reaches the network.
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(call, interceptors, index + 1, next));
            }
            if (call.canceled) {
                throw new IOException("Canceled");
            }
            // The OkHttp interceptors come from the whole chain list, not only from those that
            // have run so far.
            return call.client.send(next, call, okInterceptorsOf(interceptors));
        }
    }

    /** Settings of a client, starting from those of the one it came from. */
    public static final class Builder implements CallAdapter.Builder<HttpRequest2, HttpResponse2> {
        private final OkHttpClient.Builder ok;
        private final List<RpcInterceptor<HttpRequest2, HttpResponse2>> interceptors;

        Builder(HttpClient from) {
            // newBuilder copies the source client's settings, its OkHttp interceptors included;
            // the RPC list is copied so additions here leave the source client untouched.
            this.ok = from.ok.newBuilder();
            this.interceptors = new ArrayList<>(from.interceptors);
        }

        @Override
        public Builder setConnectTimeout(long millis) {
            ok.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        @Override
        public Builder setReadTimeout(long millis) {
            ok.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        @Override
        public Builder setWriteTimeout(long millis) {
            ok.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder connectTimeout(long millis) {
            return setConnectTimeout(millis);
        }

        public Builder readTimeout(long millis) {
            return setReadTimeout(millis);
        }

        public Builder writeTimeout(long millis) {
            return setWriteTimeout(millis);
        }

        @Override
        public Builder addInterceptor(RpcInterceptor<HttpRequest2, HttpResponse2> interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** An OkHttp interceptor, run below the RPC chain on each request that goes out. */
        public Builder addInterceptor(Interceptor interceptor) {
            // Appended after the inherited OkHttp interceptors; any that send puts first still run
            // before it.
            ok.addInterceptor(interceptor);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            ok.sslSocketFactory(factory, trustManager);
            return this;
        }

        /** A socket factory checked by the platform's default trust manager. */
        public Builder sslSocketFactory(SSLSocketFactory factory) {
            try {
                // Initialising with a null KeyStore makes the factory use the platform's default
                // trust store; the first trust manager it returns is the one used.
                javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(
                        javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                trust.init((java.security.KeyStore) null);
                return sslSocketFactory(factory, (X509TrustManager) trust.getTrustManagers()[0]);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            ok.hostnameVerifier(verifier);
            return this;
        }

        @Override
        public HttpClient build() {
            // Each build makes a new OkHttpClient and copies the RPC list, so later changes to
            // this Builder leave the returned client as it is.
            return new HttpClient(ok.build(), interceptors);
        }
    }
}
