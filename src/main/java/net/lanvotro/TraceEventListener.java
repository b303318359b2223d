/*
 * Turns OkHttp call events into per-attempt timing records. bindCallState must run first: it
 * attaches a new CallState to the call's request through the reflected tags field. Each event
 * method then calls stateFor with its stage number, which looks up that CallState, starts a new
 * attempt when the stage was already reached, and stamps the stage with SystemClock.uptimeMillis.
 * Several methods then add the exception, route, TLS handshake, status code or byte counts to the
 * current attempt, and callFailed and callEnd hand the CallState to its completion methods.
 */
package net.lanvotro;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TraceEventListener {

    /**
     * Request 的 tags 字段，用于把 CallState 挂到原始 request 上
     */
    public static Field tagField;

    static {
        Field field = null;
        try {
            // Request keeps tags in a private field, so it is opened by reflection once; if the
            // field is absent tagField stays null and bindCallState throws.
            field = Request.class.getDeclaredField("tags");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tagField = field;
    }

    /**
     * 取得 call 关联的 CallState 并记录阶段时间；没有关联时返回一个新建的 CallState
     *
     * @param call  call
     * @param stage stage
     */
    public static CallState stateFor(Call call, int stage) {
        CallState state = CallState.from(call);
        // Without a CallState the stage is not timestamped; the fresh object is only returned so
        // callers have something to write to.
        if (state == null) {
            state = new CallState();
        } else {
            if (state.currentAttempt.reachedStage(stage)) {
                // 已经到过该阶段，说明开始了新的尝试：归档当前记录，并以它的快照作为新的当前记录
                state.attempts.add(state.currentAttempt);
                AttemptRecord record = state.currentAttempt;
                // snapshot keeps the timestamps of stages before this one, so a new attempt that
                // only redoes later steps still shows the earlier DNS and connect times; going
                // through previous just hands the copy back as the new current attempt.
                record.setPrevious(record.snapshot(stage));
                state.currentAttempt = state.currentAttempt.getPrevious();
            }
            state.currentAttempt.recordStage(stage, SystemClock.uptimeMillis());
        }
        return state;
    }

    public static void recordConnection(@NonNull Call call, Connection connection, String reuseInfo) {
        // 10 is CONNECTION_INFO; the stage is stamped even when connection is null, but route data
        // is only recorded with a connection.
        CallState callState = stateFor(call, 10);
        if (connection != null) {
            callState.currentAttempt.recordConnection(connection, callState, reuseInfo);
        }
    }

    public void requestHeadersStart(@NonNull Call call) {
        CallState callState = stateFor(call, 11);
        if (callState.request != null) {
            // Copies a fixed request header from the CallState's request into the latest attempt
            // as its request id; without a request nothing is set.
            callState.latestAttempt().setRequestId(callState.request.header("didi-header-rid"));
        }
    }

    public void callFailed(@NonNull Call call, @NonNull IOException e) {
        // 22 is CALL_END, shared with callEnd; onCallFailed receives the exception after the stage
        // is stamped.
        CallState callState = stateFor(call, 22);
        callState.onCallFailed(call, e);
    }

    public void callEnd(@NonNull Call call) {
        CallState callState = stateFor(call, 22);
        callState.onCallEnd(call);
    }

    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        stateFor(call, 9);
    }

    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        CallState callState = stateFor(call, 4);
        // The flag depends only on the text that the address list's toString starts with;
        // setIpFromHttpDns also sets httpDnsSet.
        boolean ipFromHttpDns = inetAddressList.toString().startsWith("HttpDnsArrayList");
        callState.currentAttempt.setIpFromHttpDns(ipFromHttpDns);
    }

    public void bindCallState(@NonNull Call call, EventListener delegateListener) {
        if (tagField != null) {
            try {
                CallState callState = new CallState();
                callState.setStartTime(SystemClock.uptimeMillis());
                callState.setEventListener(delegateListener);
                // OkHttp requests are immutable, so a rebuilt request carries the CallState tag
                // and its tags value is copied onto the original request object by reflection; the
                // CallState already holds the start time and the delegate listener.
                Request newRequest = call.request().newBuilder().tag(CallState.class, callState).build();
                tagField.set(call.request(), tagField.get(newRequest));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new RuntimeException("FirstInterceptor tagField set failed!", e);
            }
        } else {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
    }

    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        CallState callState = stateFor(call, 3);
        callState.setDomainName(domainName);
    }

    public void proxySelectEnd(final @NonNull Call call, final @NonNull HttpUrl url, final @NonNull List<Proxy> proxies) {
        stateFor(call, 2);
    }

    public void proxySelectStart(final @NonNull Call call, @NonNull HttpUrl url) {
        stateFor(call, 1);
    }

    public void requestBodyStart(@NonNull Call call) {
        stateFor(call, 13);
    }

    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallState callState = stateFor(call, 20);
        AttemptRecord attemptRecord = callState.currentAttempt;
        attemptRecord.setException(ioe);
    }


    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        stateFor(call, 12);
    }

    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        CallState callState = stateFor(call, 18);
        AttemptRecord attemptRecord = callState.currentAttempt;
        // 18 is RESPONSE_BODY_END; byteCount is stored in a TimeSpan on the current attempt, which
        // getResponseMark reads back.
        attemptRecord.setResponseMark(call, byteCount);
    }

    public void responseBodyStart(@NonNull Call call) {
        stateFor(call, 17);
    }

    public void responseFailed(final @NonNull Call call, final @NonNull IOException ioe) {
        CallState callState = stateFor(call, 21);
        AttemptRecord attemptRecord = callState.currentAttempt;
        attemptRecord.setException(ioe);
    }

    public void responseHeadersEnd(final @NonNull Call call, @NonNull final Response resp) {
        CallState callState = stateFor(call, 16);
        callState.latestAttempt().setStatusCode(resp);
    }

    public void responseHeadersStart(@NonNull Call call) {
        stateFor(call, 15);
    }

    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        CallState callState = stateFor(call, 14);
        callState.currentAttempt.setRequestMark(call, byteCount);
    }

    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        // 19 is CONNECT_FAILED; with no connection to read, the route is taken from the address,
        // proxy and protocol that were tried.
        CallState callState = stateFor(call, 19);
        AttemptRecord attemptRecord = callState.currentAttempt;
        attemptRecord.setException(ioe);
        attemptRecord.setRoute(inetSocketAddress, proxy, protocol);
    }

    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        CallState callState = stateFor(call, 7);
        // A null handshake still stamps SECURE_CONNECT_END but leaves tls unset.
        if (handshake != null) {
            callState.currentAttempt.setTls(handshake);
        }
    }

    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                           @NonNull Proxy proxy, @Nullable Protocol protocol) {
        stateFor(call, 8);
    }

    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        stateFor(call, 5);
    }

    public void secureConnectStart(@NonNull Call call) {
        stateFor(call, 6);
    }

    public void callStart(@NonNull Call call) {
        // CALL_START is not stamped through stateFor here; bindCallState already set the start
        // time, and with no CallState the event is ignored.
        CallState callState = CallState.from(call);
        if (callState != null) {
            callState.onCallStart(call);
        }
    }


}
