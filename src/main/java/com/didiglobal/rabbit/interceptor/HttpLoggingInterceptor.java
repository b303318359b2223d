/*
 * Logs each OkHttp call's request and response at a per-call level, and hands the request text and
 * response body text to RequestResponseNotify. The level comes from the configured provider, and a
 * request header can override it; that header is stripped before the request is sent. When no
 * level applies and neither listener registry has listeners, the call passes straight through. The
 * request is logged and notified before proceeding, and the response status line and headers are
 * logged after. The response body is captured lazily: a LoggingResponseBody wrapper logs and
 * notifies only once the caller has read it to the end.
 */
package com.didiglobal.rabbit.interceptor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didiglobal.rabbit.bridge.RequestResponseNotify;

import rabbit.Rabbit;
import net.telmelor.InterceptConfig;
import net.telmelor.RequestListenerRegistry;
import net.telmelor.ResponseListenerRegistry;
import app.http.util.HttpLogUtils;
import app.http.util.HttpLogger;
import app.http.util.OkHttpCompat;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public final class HttpLoggingInterceptor implements Interceptor {
    public static final String TAG = "HttpLog_Rabbit";

    /**
     * Its value must be an exact Level constant name such as "BODY"; any other value makes valueOf
     * throw, and the level from the provider is kept.
     */
    public static final String LOG_LEVEL_HEADER = "rabbit_log_level";

    public enum Level {
        /** No logs. */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    // Enum名称常量
    public static final String LEVEL_NONE_NAME = Level.NONE.name();
    public static final String LEVEL_BASIC_NAME = Level.BASIC.name();
    public static final String LEVEL_HEADERS_NAME = Level.HEADERS.name();
    public static final String LEVEL_BODY_NAME = Level.BODY.name();

    /**
     * Header names handed to HttpLogUtils.headersToString for redaction; the copy-on-write set
     * lets calls on other threads read while it changes.
     */
    public final Set<String> headerFilters = new CopyOnWriteArraySet<>();
    /**
     * Passed to HttpLogUtils.redactBody for both request and response bodies.
     */
    public final Set<String> bodyFilters = new CopyOnWriteArraySet<>();

    /**
     * Declared body lengths above this are not printed, and it also caps how much of a response
     * body LoggingResponseBody buffers.
     */
    public long maxBodySize;

    public HttpLoggingInterceptor() {
        // Limits and filter names are read once here, so later changes reach this instance only
        // through the public sets.
        InterceptConfig interceptConfig = Rabbit.INSTANCE.getConfig().getDnsStrategy();
        maxBodySize = interceptConfig.getMaxBodySize();
        headerFilters.addAll(interceptConfig.getRedactedHeaders());
        bodyFilters.addAll(interceptConfig.getIgnoredHeaders());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Defaults are set before the try, so a failure inside it leaves an empty tag and a null
        // level.
        String tag = "";
        Level level = null;
        try {
            // The call's hash code prefixes every log entry, tying a request to its later response
            // lines.
            tag = "call-" + chain.call().hashCode() + " ";
            level = Rabbit.INSTANCE.getConfig().getLogLevelProvider().getLogLevel(chain.request());

            String headerLevel = request.header(LOG_LEVEL_HEADER);
            if (!TextUtils.isEmpty(headerLevel)) {
                level = Level.valueOf(headerLevel);
                // The override header is removed so it never goes over the network.
                request = request.newBuilder().removeHeader(LOG_LEVEL_HEADER).build();
            }
        } catch (Exception e) {
            HttpLogger.info(TAG, "parse log level error:" + e.getMessage());
        }

        final String callTag = tag;
        // 优化快路径：无日志级别且无监听器时直接转发
        if ((level == null || level == Level.NONE) &&
                !RequestListenerRegistry.INSTANCE.hasListeners() &&
                !ResponseListenerRegistry.INSTANCE.hasListeners()) {
            return chain.proceed(request);
        }

        // A null level gets here only when listeners exist; NONE still gathers body text for
        // notification, but printing is skipped.
        if (level == null) {
            level = Level.NONE;
        }
        // Only BODY prints body text; lower levels still capture it for the notification.
        final boolean logBody = level == Level.BODY;

        // Logging or notify errors are swallowed so they cannot fail the call.
        try {
            String requestBodyString = logRequest(callTag, chain, request, level);
            RequestResponseNotify.notifyRequest(request, requestBodyString);
        } catch (Exception e) {
            HttpLogger.error(TAG, "logRequest error: ", e);
        }

        // Timing starts after request logging, so the reported ms covers only the rest of the
        // chain and the network.
        final long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            HttpLogger.error(TAG, "<-- HTTP FAILED: ", e);
            // Network failures are logged and rethrown unchanged.
            throw e;
        }

        try {
            final Response finalResponse = response;
            boolean shouldLogBody = shouldLogResponseBody(callTag, response, startNs, level);
            if(!shouldLogBody){
                String responseBodyString = "";
                // Listeners still get one notification with empty text; the length is -1 when
                // there is no body.
                long contentLength = response.body() == null? -1 : response.body().contentLength();
                RequestResponseNotify.notifyResponse(response, responseBodyString, contentLength);
            }else{
                // onBodyCaptured fires only when the caller reads the body to its end, so an
                // unread body is never logged or notified.
                LoggingResponseBody loggingResponseBody = new LoggingResponseBody(response.body(), maxBodySize) {
                    @Override
                    public void onBodyCaptured(@Nullable Buffer capturedBuffer, long totalBytesRead) {
                        try {
                            String responseBodyString = logResponse(callTag, finalResponse, capturedBuffer, logBody);
                            RequestResponseNotify.notifyResponse(finalResponse, responseBodyString, totalBytesRead);
                        } catch (IOException e) {
                            HttpLogger.error(TAG, "logResponse error: ", e);
                        }
                    }
                };
                // The wrapped body replaces the original; if anything before this throws, the
                // unwrapped response is returned.
                response = response.newBuilder().body(loggingResponseBody).build();
            }
        } catch (Throwable e) {
            HttpLogger.error(TAG, "logResponse error: ", e);
        }

        return response;
    }

    /**
     * Prints the status line, plus headers at HEADERS or above, and returns whether the body
     * should be captured. A TransResponseBody returns false at once, with nothing printed. The
     * body is skipped when the declared length exceeds maxBodySize (e.g. limit 1024, length 2048),
     * when there is no body, or when it is encoded. An unknown length (-1) never counts as too
     * large. At NONE nothing prints, but the decision is still made.
     */
    private boolean shouldLogResponseBody(String tag, Response response, long startNs, Level level) {
        boolean headersToo = level.ordinal() >= Level.HEADERS.ordinal();
        boolean bodyToo = true;

        List<String> logs = new ArrayList<>();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        if (responseBody instanceof TransInterceptor.TransResponseBody) {
            return false;
        }
        long contentLength = responseBody != null ? responseBody.contentLength() : -1;
        // The size goes on the status line only when headers are not logged.
        String bodySize = contentLength != -1 ? contentLength + "-byte"
                : "unknown-length";
        String message = response.message().isEmpty() ? ""
                : ' ' + response.message();
        logs.add("<-- " + response.code() + message + ' ' + response.request().url() + " (" + tookMs + "ms"
                + (!headersToo ? ", " + bodySize + " body" : "")
                + ')');

        if (headersToo) {
            Headers headers = response.headers();
            String headersLog = HttpLogUtils.headersToString(headers, new HashSet<>(), headerFilters);
            logs.add(headersLog);
        }

        if (contentLength > maxBodySize) {
            logs.add("<-- END HTTP (don't print body,it is too large) size=" + contentLength);
            bodyToo = false;
        } else if (!HttpHeaders.hasBody(response)) {
            logs.add("<-- END HTTP (no body)");
            bodyToo = false;
        } else if (HttpLogUtils.isEncoded(response.headers())) {
            logs.add("<-- END HTTP (encoded body omitted)");
            bodyToo = false;
        }

        // 只有当日志级别至少为BASIC时才打印日志
        if (level.ordinal() >= Level.BASIC.ordinal()) {
            printLog(logs, tag);
        }
        return bodyToo;
    }

    /**
     * Wraps a response body so its bytes pass through to the reader while a copy is kept, then
     * reports the copy once the body is done. The callback fires at most once, after end of stream
     * or once the delegate is exhausted.
     */
    public abstract static class LoggingResponseBody extends ResponseBody {
        public final ResponseBody originalBody;
        public final BufferedSource loggingSource;
        public LoggingResponseBody(ResponseBody originalBody, Long maxBodySize) {
            this.originalBody = originalBody;
            Source forwardingSource = new ForwardingSource(originalBody.source()) {
                long bytesRead = 0L;
                // Holds every byte read so far while under the limit; bytesRead is the offset of
                // the next new bytes within it.
                final Buffer peekBuffer = new Buffer();
                boolean done = false;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // After completion, reads return end of stream even if the delegate has more.
                    if (done) {
                        return -1L;
                    }

                    long read;
                    // 检查peekBuffer大小
                    if (peekBuffer.size() >= maxBodySize) {
                        HttpLogger.info(TAG,"超过阈值，不再中转");
                        read = super.read(sink, byteCount);  // super是原始响应
                    } else {
                        read = super.read(peekBuffer, byteCount);
                        if (read != -1L) {
                            // New bytes land at the end of peekBuffer, so copying from offset
                            // bytesRead for read bytes hands the sink just this chunk. Example:
                            // with limit 10, a 6-byte body read at once goes to peekBuffer, 6
                            // bytes are copied from offset 0, exhaustion is found, and the
                            // callback gets 6.
                            peekBuffer.copyTo(sink, bytesRead, read);
                        }
                    }

                    boolean isExhausted = false;
                    if (read != -1L) {
                        //检查是否耗尽
                        try {
                            // Checking exhaustion after a read reports completion without waiting
                            // for a further read to return -1.
                            isExhausted = ((BufferedSource) delegate()).exhausted();
                        } catch (Throwable ignored) {}
                    }

                    if (read != -1L && !isExhausted) {
                        bytesRead += read;
                    } else {
                        done = true;
                        // Bytes from the final read are counted; -1 adds nothing.
                        bytesRead += Math.max(read, 0L);
                        // A null buffer tells the callback the body went over the limit.
                        onBodyCaptured(
                                peekBuffer.size() >= maxBodySize ? null:peekBuffer,
                                bytesRead
                        );
                    }
                    return read;
                }
            };
            this.loggingSource = Okio.buffer(forwardingSource);
        }
        @Override public long contentLength() { return originalBody.contentLength(); }
        @Override public MediaType contentType() { return originalBody.contentType(); }
        @Override public BufferedSource source() { return loggingSource; }

        /**
         * 响应体捕获完成回调
         * @param capturedBuffer 捕获的内容
         * @param totalBytesRead  回调通知总字节数
         */
        public abstract void onBodyCaptured(@Nullable Buffer capturedBuffer, long totalBytesRead);
    }

    /**
     * Builds the body part of the response log from the captured buffer and returns the decoded
     * text, even when logBody is false. A gzip body is inflated first, and its compressed size is
     * kept for the END line. The charset comes from the content type and falls back to UTF-8.
     * Output is tagged "<-- body" because it can print long after the status line.
     */
    private String logResponse(String tag, Response response, Buffer buffer, boolean logBody) throws IOException{
        List<String> logs = new ArrayList<>();
        Headers headers = response.headers();
        ResponseBody responseBody = response.body();
        long contentLength = responseBody == null ? -1 : responseBody.contentLength();
        Long gzippedLength = null;
        String rspBody = "";
        // A blank first line puts the body on its own line below the tag.
        logs.add("");
        if (buffer == null) {
            logs.add("<-- END HTTP (found buffer fail or body too large)");
        } else {
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                gzippedLength = buffer.size();
                try (GzipSource gzippedResponseBody = new GzipSource(buffer)) {
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                }
            }
            Charset charset = UTF8_CHARSET;
            MediaType contentType = responseBody == null? null:responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8_CHARSET);
            }
            long bytesRead = buffer.size();
            if (!HttpLogUtils.isPlainText(buffer)) {
                logs.add("<-- END HTTP (binary " + bytesRead + "-byte body omitted)");
            } else {
                // Only a declared length of zero skips reading; an unknown length (-1) is still
                // read.
                if (contentLength != 0) {
                    rspBody = buffer.readString(charset);
                    if(logBody)
                        logs.add(HttpLogUtils.redactBody(rspBody, bodyFilters));
                }
                if (gzippedLength != null) {
                    logs.add("<-- END HTTP (" + bytesRead + "-byte, "
                            + gzippedLength + "-gzipped-byte body)");
                } else {
                    logs.add("<-- END HTTP (" + bytesRead + "-byte body)");
                }
            }
        }
        printLog(logs, tag + "<-- body");
        return rspBody;
    }

    /**
     * Prints the request line, body headers and, at HEADERS or above, the other headers, then
     * decides whether to read the body. It returns the body text for notification, which is empty
     * unless the last branch reads it. The checks run in order and the first match wins.
     */
    private String logRequest(String tag, Chain chain, Request request, Level level) throws IOException {
        List<String> logs = new ArrayList<>();
        String reqBody = "";

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        long requestBodyContentLength = 0;
        if (hasRequestBody) {
            requestBodyContentLength = requestBody.contentLength();
        }

        Connection connection = chain.connection();
        String requestStartMsg = "--> "
                + request.method()
                + ' ' + request.url()
                + (connection != null ? " " + connection.protocol() : "");

        if (hasRequestBody) {
            requestStartMsg += " (" + requestBodyContentLength + "-byte body)";
        }
        // The call's original request is compared with the one reaching this interceptor. Example:
        // a call to a.com/x rewritten to b.com/x appends " (originHostPath = a.com/x)".
        HttpUrl originHttpUrl = chain.call().request().url();
        HttpUrl httpUrl = request.url();
        String originHostPath = originHttpUrl.host() + originHttpUrl.encodedPath();
        String currentHostPath = httpUrl.host() + httpUrl.encodedPath();
        if (!originHostPath.equals(currentHostPath)) {
            requestStartMsg += " (originHostPath = " + originHostPath + ")";
        }

        logs.add(requestStartMsg);
        MediaType contentType = null;
        if (hasRequestBody) {
            contentType = requestBody.contentType();
            if (requestBody.contentType() != null) {
                logs.add("Content-Type: " + requestBody.contentType());
            }
            logs.add("Content-Length: " + requestBodyContentLength);
        }

        Headers headers = request.headers();
        if(level.ordinal() >= Level.HEADERS.ordinal()){
            // Content-Type and Content-Length are already listed above, so they are left out of
            // the header dump.
            Set<String> notPrintedSet = new HashSet<>();
            notPrintedSet.add("Content-Type".toLowerCase());
            notPrintedSet.add("Content-Length".toLowerCase());
            String headersLog = HttpLogUtils.headersToString(headers, notPrintedSet, headerFilters);
            logs.add(headersLog);
        }

        if (!hasRequestBody) {
            logs.add("--> END " + request.method());
        } else if (HttpLogUtils.isEncoded(request.headers())) {
            logs.add("--> END " + request.method() + " (encoded body omitted)");
        } else if (requestBodyContentLength > maxBodySize) {
            // 请求体过大，不记录也不消费
            logs.add("--> END " + request.method()+ " (don't print body,it is too large) size="+requestBodyContentLength);
        } else if (OkHttpCompat.isDuplex(requestBody)) {
            // Duplex and one-shot bodies can be written only once, so writing them here would use
            // up the body meant for the network.
            logs.add("--> END " + request.method() + " (duplex request body omitted)");
        } else if (OkHttpCompat.isOneShot(requestBody)) {
            logs.add("--> END " + request.method() + " (one-shot body omitted)");
        } else if (contentType != null && contentType.toString().startsWith("multipart")) {
            logs.add("--> END " + request.method() + " (multipart body omitted)");
        } else {
            Buffer buffer = new Buffer();
            // Only this branch serializes the body, into a separate buffer.
            requestBody.writeTo(buffer);
            Long gzippedLength = null;
            String currentEncoding = headers.get("Content-Encoding");
            if (!TextUtils.isEmpty(currentEncoding) && "gzip".equalsIgnoreCase(currentEncoding)) {
                gzippedLength = (buffer.size());
                try (GzipSource gzippedResponseBody = new GzipSource(buffer)) {
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                }
            }

            Charset charset = UTF8_CHARSET;
            if (contentType != null) {
                charset = contentType.charset(UTF8_CHARSET);
            }
            logs.add("");
            if (HttpLogUtils.isPlainText(buffer)) {
                // Text is returned at any level but printed only at BODY.
                reqBody = buffer.readString(charset);
                if(level.ordinal() >= Level.BODY.ordinal()){
                    String redactBody = HttpLogUtils.redactBody(reqBody, bodyFilters);
                    logs.add(redactBody);
                }

                if (gzippedLength != null) {
                    logs.add("--> END " + request.method()
                            + " (" + requestBodyContentLength + "-byte, "
                            + gzippedLength + "-gzipped-byte body)");
                } else {
                    logs.add("--> END " + request.method() + " (" + requestBodyContentLength + "-byte body)");
                }
            } else {
                logs.add("--> END " + request.method() + " (binary "
                        + requestBodyContentLength + "-byte body omitted)");
            }
        }

        // At NONE the work is still done for the notification, but nothing is printed.
        if(level.ordinal() >= Level.BASIC.ordinal()){
            printLog(logs, tag);
        }

        return reqBody;
    }

    /**
     * Joins the lines with newlines into one info call, so a call's lines stay together in the
     * log.
     */
    private void printLog(List<String> logs, String tag) {
        StringBuilder buffer = new StringBuilder();
        for (String log : logs) {
            buffer.append(log).append("\n");
        }
        HttpLogger.info(TAG, tag + buffer);
    }
}
