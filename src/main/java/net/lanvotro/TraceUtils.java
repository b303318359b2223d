/*
 * Builds a flat key-value report for a finished call and hands it to the configured stat reporter.
 * reportCall reads the CallState attached to the call and its current attempt for the main fields,
 * and the archived attempts for the history fields. Each block sits in a catch that sends a
 * separate analytics event, so a failure there still reports whatever entries were already added.
 * unwrapException and nonNegative are small helpers for the error field and the timing offsets.
 */
package net.lanvotro;

import android.text.TextUtils;
import android.util.Log;

import app.http.util.AnalyticsTracker;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;

import org.json.JSONArray;

import rabbit.Rabbit;

public class TraceUtils {

    /**
     * 逐层展开嵌套异常（最多 10 层），找到最内层的异常
     */
    public static Exception unwrapException(Throwable err) {
        // Example: an IOException caused by a SocketException caused by an Error returns a new
        // IOException wrapping that Error, since the innermost cause is not an Exception; deeper
        // chains stop at the 11th throwable, and a null err throws inside the try and returns the
        // fixed IOException.
        int maxCycle = 10;
        while (maxCycle-- > 0) {
            try {
                if (err.getCause() != null) {
                    err = err.getCause();
                } else {
                    break;
                }
            } catch (Throwable error) {
                return new IOException("错误请求上报不应该走到这里！！！");
            }
        }
        if (err instanceof Exception) {
            return ((Exception) err);
        }
        return new IOException(err);
    }

    public static void reportCall(Call call, Request request) {
        CallState callState = CallState.from(call);
        if (callState == null || request == null) {
            return;
        }

        final AttemptRecord attemptRecord = callState.currentAttempt;
        final TransCall currentCall = callState.getTransCall();
        // On the trans channel, conState is forced to 22, and the route-based fields below are
        // replaced by httpdns 0 and the ack time.
        final boolean skipBible = callState.usesTransChannel();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("url", request.url().url().toString());
        try {
            map.put("stateCode", callState.getStateCode());

            map.put("up", callState.getUp());
            map.put("down", callState.getDown());
            map.put("traceid", callState.getTraceId());
            map.put("method", callState.getMethod());
            map.put("time", callState.getTime());
            map.put("waitTime", callState.getWaitTime());
            map.put("reuseCon", attemptRecord.getRoute().reused ? 1 : 0);
            map.put("conState", skipBible ? 22 : attemptRecord.getLastStage()); // 0-22 最后一步的阶段

            final IOException exception = attemptRecord.getException();
            // Error fields are added only for an unsuccessful call outside the trans channel whose
            // current attempt holds an exception; every other case gets errorCode 0.
            if (!callState.isSuccessful() && !callState.usesTransChannel() && exception != null) {
                map.put("errorCode", -1);
                map.put("e", unwrapException(exception));
                String msg;
                if (exception instanceof SocketTimeoutException) {
                    try {
                        final String errorMsg = exception.toString();
                        // Example: "connect to h (port 443) from /l (port 5000) after 10000ms"
                        // becomes "connect to h (port 443) after 10000ms", dropping the local
                        // address part.
                        boolean match = errorMsg.contains("from") && errorMsg.contains("after");
                        msg = match ? errorMsg.split("from")[0] + "after" + errorMsg.split("after")[1] : exception.toString();
                    } catch (Throwable throwable) {
                        msg = "错了：" + throwable;
                    }
                } else {
                    msg = exception.toString();
                }
                map.put("err_msg", msg);
                map.put("err_name", exception.getClass().getName());
            } else {
                map.put("errorCode", 0);
            }

            if (skipBible) {
                map.put("httpdns", 0);
                map.put("transAckMs", currentCall.getAckMs());
            } else {
                map.put("httpdns", attemptRecord.isIpFromHttpDns() ? 1 : 0);
                final Protocol protocol = attemptRecord.getRoute().protocol;
                if (protocol != null) {
                    // proto is the Protocol enum ordinal, or -1 when the route has none, as in the
                    // empty RouteInfo that getRoute returns.
                    map.put("proto", protocol.ordinal());
                } else {
                    map.put("proto", -1);
                }

                final Proxy tmpPxy = attemptRecord.getRoute().proxy;
                // A direct or missing proxy adds no pxy entry.
                if (tmpPxy != null && tmpPxy.type() != Proxy.Type.DIRECT) {
                    map.put("pxy", tmpPxy + "");
                }
                if (attemptRecord.getRoute().inetAddress != null) {
                    InetAddress inetAddressTmp = attemptRecord.getRoute().inetAddress;
                    map.put("ip", "" + inetAddressTmp.getHostAddress());
                }
            }

            map.put("conTimeStamp", callState.getConnectTimestamp());
            map.put("redirectNum", callState.getRedirectCount());
            map.put("retryHDns", callState.getHttpDnsRetryCount());
            map.put("retry", callState.getRetryCount());
            map.put("llstate", currentCall.getState() == null ? "null" : currentCall.getState().getCode());
            map.put("transDGCode", currentCall.getDowngrade() == null ? "null" : currentCall.getDowngrade().getCode());

            final String icpCostDesc = callState.interceptorTimeline.describeTimings();
            if (!TextUtils.isEmpty(icpCostDesc)) {
                map.put("icpCost", icpCostDesc);
            }

            // 之前各次尝试的上报
            try {
                // Only archived attempts appear here; the current attempt is reported through the
                // main fields. ipArray skips attempts without an address, so its entries need not
                // line up with the other three arrays, which get one entry per attempt.
                if (callState.attempts.size() > 0) {
                    JSONArray ipArray = new JSONArray();
                    JSONArray errArray = new JSONArray();
                    JSONArray reuseArray = new JSONArray();
                    JSONArray timeStampArray = new JSONArray();
                    for (AttemptRecord record : callState.attempts) {
                        InetAddress inetAddress = record.getRoute().inetAddress;
                        if (inetAddress != null) {
                            ipArray.put(inetAddress.getHostAddress());
                        }

                        IOException record_exception = record.getException();
                        if (record_exception != null) {
                            errArray.put(record_exception.toString());
                        } else {
                            errArray.put("为空了");
                        }

                        reuseArray.put(record.getRoute().reused ? 1 : 0);
                        // 起始时间 + 各阶段相对起始时间的耗时
                        timeStampArray.put(record.toTimingString(callState.getStartTime()));
                    }
                    // historyConTime is a JSON array of strings, each one a timing array from
                    // toTimingString encoded again as text.
                    map.put("failIPs", ipArray + "");
                    map.put("historyError", errArray.toString());
                    map.put("historyReuse", reuseArray.toString());
                    map.put("historyConTime", timeStampArray.toString());
                }
            } catch (Throwable error) {
                final HashMap<String, Object> errorMap = new HashMap<>();
                errorMap.put("scene", "omg_util_history_catch");
                errorMap.put("scene_info", Log.getStackTraceString(error));
                new AnalyticsTracker().trackEvent("tech_rabbit_scene_info", errorMap);
            }

            // Reads the FeatureFlag from the call's own request, not from the request argument.
            final FeatureFlag featureFlag = call.request().tag(FeatureFlag.class);
            if (featureFlag != null && featureFlag.isEnabled()) {
                map.put("didihttp_rabbit", true);
            }
        } catch (Throwable error) {
            final HashMap<String, Object> errorMap = new HashMap<>();
            errorMap.put("scene", "omg_util_catch");
            errorMap.put("scene_info", Log.getStackTraceString(error));
            new AnalyticsTracker().trackEvent("tech_rabbit_scene_info", errorMap);
        }

        // Runs even after a caught failure, so a partial map is still sent.
        Rabbit.INSTANCE.getConfig().getStatReporter().report(map);
    }

    /**
     * 上报并吞掉上报过程中的所有异常
     */
    public static void reportCallSafely(Call call, Request request) {
        // Anything thrown by reportCall, including by the reporter itself, is printed and not
        // rethrown.
        try {
            reportCall(call, request);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * 差值最小为 0
     *
     * @param number 差值
     * @return 非负的差值
     */
    public static long nonNegative(long number) {
        return number < 0 ? 0 : number;
    }
}
