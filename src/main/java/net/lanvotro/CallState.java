package net.lanvotro;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

/**
 * The trace of one call through Rabbit's clients, tagged on the call's request when its event listener is made
 * (TraceEventListener.bindCallState): its attempts (each retry or redirect archives the current one), the
 * interceptors' timeline and the trans-channel record. When the call ends or fails, its report goes to Rabbit's stat
 * reporter (TraceUtils.reportCallSafely).
 */
public class CallState {

    public AttemptRecord currentAttempt = new AttemptRecord(this);
    public final List<AttemptRecord> attempts = new ArrayList<>();
    public final InterceptorTimeline interceptorTimeline = new InterceptorTimeline();
    public final TransCall transCall = new TransCall();
    /** The request as the network chain last sent it (set by its last interceptor). */
    public Request request;
    public EventListener eventListener;
    public String domainName;
    public String method;
    public long startTime;
    public long callStartTime;
    public long endTime;
    public boolean successful;

    @Nullable
    public static CallState from(Call call) {
        return call.request().tag(CallState.class);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        currentAttempt.setStartTime(startTime);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public AttemptRecord latestAttempt() {
        return currentAttempt;
    }

    public void onCallStart(Call call) {
        callStartTime = SystemClock.uptimeMillis();
        method = call.request().method();
    }

    public void onCallEnd(Call call) {
        finish(call, true);
    }

    public void onCallFailed(Call call, IOException e) {
        if (currentAttempt.getException() == null) {
            currentAttempt.setException(e);
        }
        finish(call, false);
    }

    private void finish(Call call, boolean successful) {
        this.successful = successful;
        endTime = SystemClock.uptimeMillis();
        interceptorTimeline.finishAll();
        TraceUtils.reportCallSafely(call, call.request());
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TransCall getTransCall() {
        return transCall;
    }

    /** Whether the call was carried by the trans channel rather than its own HTTP attempts. */
    public boolean usesTransChannel() {
        return transCall.getState() == TransCall.TransState.success_trans;
    }

    public int getStateCode() {
        return currentAttempt.getStatusCode();
    }

    /** Request body bytes written over all attempts. */
    public long getUp() {
        long up = Math.max(0, currentAttempt.getRequestMark().bytes);
        for (AttemptRecord record : attempts) {
            up += Math.max(0, record.getRequestMark().bytes);
        }
        return up;
    }

    public long getDown() {
        return Math.max(0, currentAttempt.getResponseMark().bytes);
    }

    /** The request id (didi-header-rid) the last attempt went out with. */
    public String getTraceId() {
        return currentAttempt.getRequestId();
    }

    public String getMethod() {
        return method;
    }

    public long getTime() {
        return TraceUtils.nonNegative(endTime - startTime);
    }

    /** From the call's creation to its start (a queued call's wait for the dispatcher). */
    public long getWaitTime() {
        return TraceUtils.nonNegative(callStartTime - startTime);
    }

    public String getConnectTimestamp() {
        return currentAttempt.toTimingString(startTime);
    }

    /** Earlier attempts answered with a redirect. */
    public int getRedirectCount() {
        int count = 0;
        for (AttemptRecord record : attempts) {
            if (record.getStatusCode() >= 300 && record.getStatusCode() < 400) {
                count++;
            }
        }
        return count;
    }

    /** Earlier attempts that failed. */
    public int getRetryCount() {
        int count = 0;
        for (AttemptRecord record : attempts) {
            if (record.getException() != null) {
                count++;
            }
        }
        return count;
    }

    /** Earlier attempts that failed on an address from HTTP DNS. */
    public int getHttpDnsRetryCount() {
        int count = 0;
        for (AttemptRecord record : attempts) {
            if (record.getException() != null && record.isIpFromHttpDns()) {
                count++;
            }
        }
        return count;
    }
}
