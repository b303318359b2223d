/*
 * Holds the timing and outcome of one network attempt within a call: a map from stage number to
 * timestamp, the last stage reached, and the route, TLS, status code, exception and byte marks
 * filled in by event handlers. The listener feeds stages in through recordStage. When a stage
 * repeats, the listener archives this record in the CallState's attempts list and continues on a
 * copy made by snapshot; the CONNECT_START value copied there later lets recordConnection decide
 * whether the connection was reused. Reporting code reads the getters, which return placeholders
 * instead of null for route and marks.
 */
package net.lanvotro;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

import net.lanvotro.model.RouteInfo;
import net.lanvotro.model.TimeMark;
import net.lanvotro.model.TimeSpan;
import net.lanvotro.model.TlsInfo;

@SuppressWarnings("unused")
public class AttemptRecord {

    @IntDef({
            CALL_START,
            PROXY_SELECT_START,
            PROXY_SELECT_END,
            DNS_START,
            DNS_END,
            CONNECT_START,
            SECURE_CONNECT_START,
            SECURE_CONNECT_END,
            CONNECT_END,
            CONNECTION_ACQUIRED,
            CONNECTION_INFO,
            REQUEST_HEADERS_START,
            REQUEST_HEADERS_END,
            REQUEST_BODY_START,
            REQUEST_BODY_END,
            RESPONSE_HEADERS_START,
            RESPONSE_HEADERS_END,
            RESPONSE_BODY_START,
            RESPONSE_BODY_END,
            CONNECT_FAILED,
            REQUEST_FAILED,
            RESPONSE_FAILED,
            CALL_END,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Stage {
    }

    /**
     * The values follow a call's lifecycle order, and reachedStage compares them numerically, so
     * this order decides when a repeated event counts as a new attempt; toTimingString walks every
     * value from 1 to 22, so the numbering must stay contiguous with CALL_END last.
     */
    public static final int CALL_START = 0;
    public static final int PROXY_SELECT_START = 1;
    public static final int PROXY_SELECT_END = 2;
    public static final int DNS_START = 3;
    public static final int DNS_END = 4;
    public static final int CONNECT_START = 5;
    public static final int SECURE_CONNECT_START = 6;
    public static final int SECURE_CONNECT_END = 7;
    public static final int CONNECT_END = 8;
    public static final int CONNECTION_ACQUIRED = 9;
    public static final int CONNECTION_INFO = 10;
    public static final int REQUEST_HEADERS_START = 11;
    public static final int REQUEST_HEADERS_END = 12;
    public static final int REQUEST_BODY_START = 13;
    public static final int REQUEST_BODY_END = 14;
    public static final int RESPONSE_HEADERS_START = 15;
    public static final int RESPONSE_HEADERS_END = 16;
    public static final int RESPONSE_BODY_START = 17;
    public static final int RESPONSE_BODY_END = 18;
    public static final int CONNECT_FAILED = 19;
    public static final int REQUEST_FAILED = 20;
    public static final int RESPONSE_FAILED = 21;
    public static final int CALL_END = 22;

    public CallState callState;
    public RouteInfo route;
    public TlsInfo tls;
    public int statusCode;
    public String requestId;
    /**
     * 本次请求异常
     */
    public IOException exception;
    /**
     * 关联的后续记录，可能 null
     */
    public AttemptRecord previous = null;
    public boolean ipFromHttpDns = false;
    public boolean httpDnsSet = false;
    /**
     * Maps a stage number to its timestamp; recording the same stage again overwrites the value,
     * and -1 marks a stage copied by snapshot that was never reached.
     */
    public final Map<Integer, Long> timestamps = new HashMap<>();
    /**
     * 最近记录到的阶段
     */
    public int lastStage = 0;
    public TimeMark requestMark;
    public TimeSpan responseMark;

    public AttemptRecord(CallState callState) {
        this.callState = callState;
    }

    /**
     * 记录阶段时间，并把它作为最近的阶段
     *
     * @param stage          阶段
     * @param stageTimestamp 阶段时间
     */
    public void recordStage(int stage, long stageTimestamp) {
        timestamps.put(stage, stageTimestamp);
        // lastStage tracks the latest stage, not the highest: after CONNECT_FAILED (19) it is 19,
        // so a following CONNECT_START (5) satisfies reachedStage and starts a new attempt.
        lastStage = stage;
    }

    public int getLastStage() {
        return lastStage;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AttemptRecord getPrevious() {
        return previous;
    }

    public void setPrevious(AttemptRecord previous) {
        this.previous = previous;
    }

    public Map<Integer, Long> getTimestamps() {
        return timestamps;
    }

    public void setException(@NonNull IOException e) {
        exception = e;
    }

    public void setStartTime(long startTimestamp) {
        // Writes CALL_START without touching lastStage, so setting the start time never makes
        // reachedStage report a new attempt.
        timestamps.put(CALL_START, startTimestamp);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 复制 reusePreStage 之前各阶段的时间戳，缺失的记为 -1
     *
     * @param reusePreStage -
     * @return AttemptRecord
     */
    public AttemptRecord snapshot(@Stage int reusePreStage) {
        // The copy shares callState but starts with no route, TLS, exception or status and with
        // lastStage 0, so every stage from reusePreStage upward can be recorded again without
        // triggering reachedStage.
        final AttemptRecord copied = new AttemptRecord(callState);
        // snapshot(9), for example, keeps CALL_START through CONNECT_END, including the
        // CONNECT_START that recordConnection later compares against the archived attempt.
        for (int i = 0; i < reusePreStage; i++) {
            final Long ts = timestamps.get(i);
            copied.getTimestamps().put(i, ts == null ? -1L : ts);
        }
        return copied;
    }

    public void clear() {
    }

    public void setRoute(@NonNull InetSocketAddress socketAddress, @NonNull Proxy proxy,
                         @Nullable Protocol protocol) {
        route = new RouteInfo(proxy, protocol, socketAddress.getAddress());
    }

    public void setStatusCode(final Response response) {
        statusCode = response.code();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setTls(@NonNull Handshake handshake) {
        this.tls = new TlsInfo(handshake);
    }

    /**
     * @param connection 当前使用的连接
     * @param callState  所属的 CallState
     * @param reuseInfo  未使用
     */
    public void recordConnection(@NonNull Connection connection,
                                 @NonNull CallState callState, String reuseInfo) {
        /*
         * 本次没有 connectStart 时间则视为复用；
         * 否则与上一次尝试的 connectStart 比较，相同则视为复用
         */
        boolean reused;
        final Long connectTime = timestamps.get(CONNECT_START);
        // No CONNECT_START, or a -1 placeholder from snapshot, means this attempt never stamped a
        // connect of its own, so the connection counts as reused.
        if (connectTime == null || connectTime == -1) {
            reused = true;
        } else {
            // Example: attempt A stamps CONNECT_START 500 and is archived when CONNECTION_ACQUIRED
            // repeats; snapshot(9) copies 500 into this record, so comparing with the last
            // archived attempt gives equal values and reused is true, while a fresh connectStart
            // on this attempt would give a different value.
            if (callState.attempts.size() > 0) {
                final AttemptRecord attemptRecord = callState.attempts.get(callState.attempts.size() - 1);
                final Long preStage = attemptRecord.getTimestamps().get(CONNECT_START);
                reused = preStage != null && preStage != -1 && preStage.longValue() == connectTime.longValue();
            } else {
                reused = false;
            }
        }

        route = new RouteInfo(connection, reused);

        try {
            // InetAddress.toString gives hostname/literal; an empty part before the slash means
            // the address has no hostname, and that alone sets ipFromHttpDns. The flag is never
            // cleared here, and any failure while reading the socket is ignored.
            if (!ipFromHttpDns) {
                String strAddr = connection.socket().getInetAddress().toString();
                String[] ss = strAddr.split("/");
                if (TextUtils.isEmpty(ss[0])) {
                    ipFromHttpDns = true;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @NonNull
    public RouteInfo getRoute() {
        // Returns an empty RouteInfo when nothing was recorded, so callers such as reportCall can
        // read its fields without a null check; the placeholder is not stored.
        return (route == null) ? new RouteInfo(null, null, null) : route;
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    public TlsInfo getTls() {
        return tls;
    }

    public boolean reachedStage(int stage) {
        // An equal stage also counts, so the same event twice in a row makes stateFor start a new
        // attempt.
        return lastStage >= stage;
    }

    @Nullable
    public String getRequestId() {
        return this.requestId;
    }

    public String toTimingString(long mainStartTime) {
        JSONArray result = new JSONArray();
        // The result has 23 entries: the absolute mainStartTime first, then one entry per stage 1
        // to 22 as an offset from it, or -1 when the stage is absent.
        result.put(mainStartTime);
        for (int i = CALL_START + 1; i <= CALL_END; i++) {
            final Long option = timestamps.get(i);
            if (option == null) {
                result.put(-1L);
            } else {
                // Offsets are clamped by nonNegative: start 1000 and DNS_END 1040 give 40, while a
                // -1 copied by snapshot gives a negative difference and is written as 0, not -1.
                result.put(TraceUtils.nonNegative(option - mainStartTime));
            }
        }
        return result.toString();
    }

    public boolean isIpFromHttpDns() {
        try {
            // Applies the empty-hostname rule of recordConnection to the recorded route lazily;
            // once ipFromHttpDns is true it stays true and the check is skipped.
            if (!ipFromHttpDns && route != null && route.inetAddress != null) {
                final String strAddr = route.inetAddress.toString();
                final String[] ss = strAddr.split("/");
                if (TextUtils.isEmpty(ss[0])) {
                    ipFromHttpDns = true;
                }
            }
        } catch (Throwable ignored) {
        }

        return ipFromHttpDns;
    }

    public void setIpFromHttpDns(boolean ipFromHttpDns) {
        this.ipFromHttpDns = ipFromHttpDns;
        // httpDnsSet only marks that this setter ran; isIpFromHttpDns does not read it and may
        // still turn a false value to true.
        this.httpDnsSet = true;
    }

    public void setRequestMark(@NonNull Call call, long requestBodyBytesWrite) {
        requestMark = new TimeMark(requestBodyBytesWrite);
    }

    @NonNull
    public TimeMark getRequestMark() {
        return requestMark == null ? new TimeMark(-1) : requestMark;
    }

    public void setResponseMark(@NonNull Call call, long bytesRead) {
        responseMark = new TimeSpan(bytesRead);
    }

    @NonNull
    public TimeSpan getResponseMark() {
        return responseMark == null ? new TimeSpan() : responseMark;
    }
}
