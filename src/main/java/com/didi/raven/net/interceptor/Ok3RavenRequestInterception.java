/*
 * Intercepts each OkHttp call to report its request parameters and response body for tracking.
 * intercept copies the request body into a buffer and parses it as JSON into a map before the call
 * proceeds, then reads the request-id header from the response. When the response body has a
 * positive length, the whole body is buffered once, decoded (gunzipped when a gzip header matches)
 * and parsed. A rebuilt response keeps the same buffered source, so the caller can still read
 * every byte. Subclasses only supply the track type string passed with each report.
 */
package com.didi.raven.net.interceptor;

import android.text.TextUtils;

import com.didi.raven.model.RavenRequestTrack;

import base.common.util.json.LightEvent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * Reads the request parameters and the response body of each call and reports them
 * through {@link RavenRequestTrack}.
 */
public abstract class Ok3RavenRequestInterception implements Interceptor {
    public static final String TAG = "RavenInterception";

    /**
     * Called once per intercepted call to label the tracking event.
     */
    public abstract String getTrackType();

    /**
     * Copies every name/value pair in order and keeps duplicate names; a null input yields empty
     * headers.
     */
    private Headers copyHeaders(Headers requestHeaders) {
        Headers.Builder builder = new Headers.Builder();
        if (requestHeaders != null) {
            for (int i = 0; i < requestHeaders.size(); i++) {
                String name = requestHeaders.name(i);
                String value = requestHeaders.value(i);
                builder.add(name, value);
            }
        }
        return builder.build();
    }

    private Headers copyResponseHeaders(Headers responseHeaders) {
        Headers.Builder builder = new Headers.Builder();
        if (responseHeaders != null) {
            for (int i = 0; i < responseHeaders.size(); i++) {
                String name = responseHeaders.name(i);
                String value = responseHeaders.value(i);
                builder.add(name, value);
            }
        }
        return builder.build();
    }

    /**
     * Wraps the body without reading it: length and source delegate to the original body, so the
     * bytes are consumed only once, by whoever reads this wrapper.
     */
    private ResponseBody cloneResponseBody(Response response) throws IOException {
        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        final MediaType responseType = MediaType.parse(String.valueOf(responseBody.contentType()));
        ResponseBody newResponseBody = new ResponseBody() {
            @Override
            public MediaType contentType() {
                return responseType;
            }

            @Override
            public long contentLength() {
                return responseBody.contentLength();
            }

            @Override
            public BufferedSource source() {
                return responseBody.source();
            }
        };
        return newResponseBody;
    }

    /**
     * Rebuilds the request with copied headers and a delegating body so the rebuilt response can
     * carry its own Request object.
     */
    private Request cloneRequest(Request originRequest) {
        Request.Builder builder = new Request.Builder()
                .url(originRequest.url())
                .headers(copyHeaders(originRequest.headers()))
                .method(originRequest.method(), cloneRequestBody(originRequest))
                .tag(originRequest.tag());
        return builder.build();
    }

    private RequestBody cloneRequestBody(Request originRequest) {
        final RequestBody body = originRequest.body();
        if (body == null) {
            return null;
        }

        return new RequestBody() {
            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public MediaType contentType() {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    return MediaType.parse(mediaType.toString());
                }
                return null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Writes the original body straight into the sink's buffer.
                body.writeTo(sink.buffer());
            }
        };
    }

    private String getContentEncoding(Headers responseHeaders) {
        return getHeaderValue(responseHeaders, "Content-Encoding");
    }

    private String getAcceptEncoding(Headers requestHeaders) {
        return getHeaderValue(requestHeaders, "Accept-Encoding");
    }

    private Object readBodyString(final BufferedSource source, Response response) throws IOException {
        // Asking for Long.MAX_VALUE bytes pulls the entire stream into the source's buffer. That
        // buffer is only cloned below and never drained, so the same bytes remain for the rebuilt
        // response.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Decompression is applied only when a lookup returns exactly "gzip"; a value such as
        // "gzip, deflate" does not match.
        if (TextUtils.equals("gzip", getContentEncoding(response.headers()))
                || TextUtils.equals("gzip", getAcceptEncoding(response.headers()))) {
            GzipSource gzippedResponseBody = null;
            try {
                // Inflating a clone leaves the compressed bytes intact in the source buffer; only
                // the local reference is switched to the inflated cache.
                gzippedResponseBody = new GzipSource(buffer.clone());
                Buffer cache = new Buffer();
                cache.writeAll(gzippedResponseBody);
                buffer = cache;
            } finally {
                if (gzippedResponseBody != null) {
                    // Closing in finally releases the gzip source even when a malformed stream
                    // throws.
                    gzippedResponseBody.close();
                }
            }
        }

        // Cloning again leaves the buffer contents for any later read. The text is always decoded
        // as UTF-8, whatever charset the response declares.
        return buffer.clone().readString(StandardCharsets.UTF_8);
    }

    private String getRequestId(Headers responseHeaders) {
        return getHeaderValue(responseHeaders, "didi-header-rid");
    }

    /**
     * Names are compared exactly and case-sensitively, and the first match wins, so
     * "Content-Encoding" matches but "content-encoding" does not. An absent name or null headers
     * give an empty string.
     */
    private String getHeaderValue(Headers headers, String targetKey) {
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                String key = headers.name(i);
                String value = headers.value(i);
                if (TextUtils.equals(key, targetKey)) {
                    return value;
                }
            }
        }

        return "";
    }

    private Map<String, Object> parseJsonMap(String jsonStr) {
        return LightEvent.jsonToMap(jsonStr);
    }

    /**
     * Returns a response whose body reads from bodySource, which already holds the buffered bytes.
     * Length and media type are taken from the original body when the builder runs.
     */
    private Response rebuildResponse(Response response, final BufferedSource bodySource) throws IOException {
        final ResponseBody body = response.body();
        Response newResponse = new Response.Builder()
                .request(cloneRequest(response.request()))
                .protocol(Protocol.get(response.protocol().toString().toLowerCase()))
                .code(response.code())
                .message(response.message())
                .headers(copyHeaders(response.headers()))
                .body(body == null ? null : new ResponseBody() {
                    public final long length = body.contentLength();
                    public final MediaType mediaType = MediaType.parse(String.valueOf(body.contentType()));

                    @Override
                    public long contentLength() {
                        return length;
                    }

                    @Override
                    public MediaType contentType() {
                        return mediaType;
                    }

                    @Override
                    public BufferedSource source() {
                        return bodySource;
                    }
                }).build();

        return newResponse;
    }

    /**
     * Wraps the rebuilt response again, attaching the chain's original request instead of the
     * cloned one.
     */
    private Response buildResponse(Request finalRequest, Response response) throws IOException {
        Response.Builder builder = new Response.Builder()
                .protocol(response.protocol())
                .code(response.code())
                .message(response.message())
                .headers(copyResponseHeaders(response.headers()))
                .body(cloneResponseBody(response))
                .request(finalRequest);
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        // Writing the body into a local buffer serialises it for reporting, while the call still
        // proceeds with the request's own body.
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
        }
        // Bytes are decoded with the platform default charset; a missing body gives an empty
        // string.
        String requestParam = new String(requestBuffer.readByteArray());
        Map<String, Object> requestParamMap = parseJsonMap(requestParam);
        RavenRequestTrack ravenRequestTrack = new RavenRequestTrack(url, requestParamMap);
        Response response = chain.proceed(request);
        String rid = getRequestId(response.headers());
        // A length of -1 marks an unknown size. Such bodies, like empty ones, are reported with a
        // null map, and the original response is returned untouched.
        if (response.body() == null || response.body().contentLength() <= 0) {
            ravenRequestTrack.track(getTrackType(), rid, null, 0);
        } else {
            // Reading byteStream consumes the original body, so the response must be rebuilt
            // around bodySource below.
            final BufferedSource bodySource = Okio.buffer(Okio.source(response.body().byteStream()));
            String bodyString = (String) readBodyString(bodySource, response);
            final Response rebuildResponse = rebuildResponse(response, bodySource);
            Response finalResponse = buildResponse(request, rebuildResponse);

            Map<String, Object> responseParamMap = parseJsonMap(bodyString);
            ravenRequestTrack.track(getTrackType(), rid, responseParamMap, 0);
            // The caller receives the rebuilt response, whose body is backed by the fully buffered
            // source.
            response = finalResponse;
        }
        return response;
    }
}
