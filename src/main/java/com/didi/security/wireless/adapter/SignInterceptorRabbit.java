/*
 * Rewrites each outgoing OkHttp request in three toggle-gated steps before passing it down the
 * chain, then inspects the response. intercept first appends an environment query parameter
 * through addWsgenvParam, then signs the URL and buffered body in addSignatureHeader, then may add
 * a device id header; each step falls back to the request it was given if it throws, so a failure
 * skips only that step. Phase timings in microseconds go into an InterceptorTimeLog, which is
 * tracked before the network call. A 501, 520 or 521 response then sends an analytics event built
 * from request and response headers, when its toggle is on.
 */
package com.didi.security.wireless.adapter;

import android.text.TextUtils;

import com.didi.security.wireless.SecurityLib;
import com.didichuxing.omega.sdk.Omega;

import com.didi.sdk.logging.LoggerFactory;
import app.launch.SecurityGuard;
import vendor.core.security.util.log.AlipayResult;
import spi.services.annotation.ModuleInfo2;
import configcenter.ConfigCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

@ModuleInfo2(Interceptor.class)
public class SignInterceptorRabbit implements Interceptor {
    /**
     * These constants are all assigned in the static block at the end of the class. The
     * per-request toggles are looked up again in ConfigCenter on every call, so config changes
     * apply to the next request.
     */
    public static final String logTag;
    public static final String sigToggleKey;
    public static final String envToggleKey;
    public static final String checkHeaderEnvToggleKey;
    public static final String logToggleKey;
    public static final String ntpToggleKey;
    public static final String ntpServerListKey;
    public static final String devicePrintKey;
    public static final String sigParamName;
    public static final String sigEventName;
    public static final String methodGet;
    public static final String methodPost;
    public static final String gzipEncoding;
    public static final String formContentType;
    public static final String jsonContentType;
    public static final String exception501Key;
    public static final String interTimeKey;
    /**
     * Read once when the class loads, so a later change to the wsg_inter_time toggle does not
     * reach traceMark in the running process.
     */
    public static boolean interTimeEnabled;
    public static final String simpleClassName;

    // Adds the device id as the "wsgdid" header.
    private Request addDeviceIdHeader(Request oriRequest) {
        // A null or empty token becomes the literal "null", so the wsgdid header is present
        // whenever this step runs.
        String deviceId = SecurityGuard.getInstance().getToken();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        Request newRequest;
        try {
            AlipayResult.debug(simpleClassName, String.format("[%s] did => [%s]", simpleClassName, deviceId));
            Request.Builder newBuilder = oriRequest.newBuilder();
            // addHeader appends rather than replaces, so any wsgdid header set earlier is removed
            // first to leave exactly one value.
            newBuilder.removeHeader("wsgdid");
            newRequest = newBuilder.addHeader("wsgdid", deviceId == null ? "" : deviceId)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure leaves the request as it arrived, without the device id header.
            newRequest = oriRequest;
        }
        return newRequest;
    }

    // Appends the collected environment data as the "wsgenv" query parameter.
    private Request addWsgenvParam(Request oriRequest, InterceptorTimeLog interLog) {
        Request newRequest;
        String url;
        try {
            if (interLog != null) {
                // The downgrade flag is logged before collection, whether or not a value is
                // produced.
                interLog.setIsDowngradeWsgenv((SecurityLib.isWsgenvDowngrade() ? 1 : 0));
            }
            url = oriRequest.url().toString();
            // The full URL string, including any existing query, is passed to the collector.
            String wsgenv = SecurityWrapper.getWsgenv(url);
            if(!TextUtils.isEmpty(wsgenv)) {
                if (interLog != null) {
                    interLog.setIsCollectWsgenv(1);
                }
                Request.Builder newBuilder = oriRequest.newBuilder();
                StringBuilder sBuilder = new StringBuilder(url);
                if (url.indexOf("?") < 0) {
                    sBuilder.append('?');
                } else {
                    sBuilder.append('&');
                }
                // The value is URL-encoded as UTF-8 so characters such as '&' or '=' inside it
                // cannot split the query.
                newRequest = newBuilder.url(sBuilder.append("wsgenv").append('=').append(URLEncoder.encode(wsgenv, "utf-8")).toString())
                        .build();
            } else {
                // An empty or null value leaves the URL unchanged and logs collection as 0.
                newRequest = oriRequest;
                if (interLog != null) {
                    interLog.setIsCollectWsgenv(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            newRequest = oriRequest;
        }
        return newRequest;
    }

    // Signs url and body and adds the signature as the "wsgsig" header.
    private Request addSignatureHeader(Request oriRequest, InterceptorTimeLog interLog) {
        Request newRequest;
        try {
            String url = oriRequest.url().toString();
            Request builtRequest;
            long preT = System.nanoTime();
            // Reading the body consumes it, so when bytes were read the request is rebuilt with a
            // new body made from the same bytes and content type, keeping the body sendable
            // downstream.
            byte[] readBody = readRequestBody(oriRequest);
            if(interLog != null) {
                // Nanoseconds divided by 1000 give microseconds; the same unit is used for every
                // timing in the log.
                interLog.setGetBodyByte((System.nanoTime() - preT) / 1000L);
            }
            if (readBody != null && readBody.length > 0) {
                RequestBody newRequestBody = RequestBody.create(oriRequest.body().contentType(), readBody);
                builtRequest = oriRequest.newBuilder()
                        .method(oriRequest.method(), newRequestBody)
                        .build();
            } else {
                builtRequest = oriRequest;
            }
            String tSig = null;
            preT = System.nanoTime();
            // The URL was captured before any rebuild, and addWsgenvParam runs earlier in
            // intercept, so the signed data covers the URL that already carries wsgenv. A null
            // body is passed as null.
            String signData = SecurityWrapper.prepareSignData(url, readBody);
            if(interLog != null) {
                interLog.setPrepareSign((System.nanoTime() - preT) / 1000L);
            }
            preT = System.nanoTime();
            tSig = SecurityWrapper.sign(signData);
            if(interLog != null) {
                interLog.setDoSign((System.nanoTime() - preT) / 1000L);
                interLog.setRequestBodyLen(readBody == null ? 0 : readBody.length);
            }

            AlipayResult.debug(simpleClassName, String.format("[%s] sig => [%s]", simpleClassName, tSig));
            // Reporting happens before the empty check, so an empty signature is still logged when
            // logging is enabled.
            reportSignature(signData, tSig);
            newRequest = oriRequest;
            // With no signature, no wsgsig header is added.
            if (TextUtils.isEmpty(tSig)) {
                return newRequest;
            }

            // The header goes on builtRequest, which holds the rebuilt body; removing first keeps
            // a single wsgsig value.
            Request.Builder rBuilder = builtRequest.newBuilder();
            rBuilder.removeHeader("wsgsig");
            newRequest = rBuilder.addHeader("wsgsig", tSig).build();

        } catch (Exception e) {
            e.printStackTrace();
            newRequest = oriRequest;
        }
        return newRequest;
    }

    /**
     * Serializes the body through an okio Buffer and copies it in 1024-byte chunks. Returns null
     * only when the request has no body; on any exception it returns whatever was copied so far,
     * which may be an empty array.
     */
    public static byte[] readRequestBody(Request request) {
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        InputStream is = null;
        try {
            Buffer source = new Buffer();
            okhttp3.RequestBody body = request.body();

            if (body == null) {
                return null;
            }
            body.writeTo(source);
            is = source.inputStream();

            if (is == null) return swapStream.toByteArray();
            int rc;
            while ((rc = is.read(buff, 0, 1024)) != -1) {
                swapStream.write(buff, 0, rc);
            }
            swapStream.flush();

            return swapStream.toByteArray();
        } catch(Exception e) {
            return swapStream.toByteArray();
        } finally {
            // Errors while closing the stream are ignored; the bytes are already returned.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
    }

    private String fetchUserId() {
        String uid = null;
        try {
            // Reflection calls a static no-arg getUserId, so this class has no compile-time link
            // to DAQUtils. Any Throwable, including a missing class or method, yields null.
            Class cl = Class.forName("com.didi.security.wireless.DAQUtils");
            Method method = cl.getDeclaredMethod("getUserId");
            uid = (String)method.invoke(null);
        } catch (Throwable anyE) {
        }
        return uid;
    }

    // Only reads the timing toggle; no trace output is produced.
    private void traceMark(String payload) {
        if(!interTimeEnabled) return;
    }

    public static void reportSignature(String signData, String wsgspv) {
        // The logging toggle defaults to false, so nothing is sent unless config enables it.
        boolean allowSig = ConfigCenter.getToggle(logToggleKey, false)
                .allow();
        AlipayResult.debug(simpleClassName, String.format("[%s] Apollo(%s) allowSig => %b", simpleClassName, logToggleKey, allowSig));
        if(!allowSig) return;

        try {
            Map<String, String> param = new HashMap<String, String>();
            // The event holds the signed data, the current time in milliseconds and the signature;
            // HashMap accepts null values, so a null signature is still recorded.
            param.put("data", signData);
            param.put("timestamp", String.valueOf(System.currentTimeMillis()));
            param.put("wsgsig", wsgspv);
            LoggerFactory.getLogger("sig")
                    .logEvent(sigEventName, param);
        } catch (Exception e) {
            // Logging failures are printed and swallowed so the request path is unaffected.
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = null;
        String url = null;
        InterceptorTimeLog interLog = null;

        if (request != null) {
            httpUrl = request.url();
        }
        if (httpUrl != null) {
            url = httpUrl.toString();
        }
        // The URL may be null here; create receives it as is.
        interLog = InterceptorTimeLog.create(url);
        // interST times the whole interception, while serviceT is reset at the start of each
        // phase.
        long interST = System.nanoTime();
        long serviceT = 0L;
        serviceT = System.nanoTime();

        long tMillis = System.currentTimeMillis();
        traceMark("e," + tMillis + "," + request.url().toString());
        try {
            // Defaults to true, so the environment parameter is added unless config turns it off.
            boolean allowEnv = ConfigCenter.getToggle(envToggleKey, true)
                    .allow();
            AlipayResult.debug(simpleClassName, String.format("Apollo(%s) allowEnv => %b", envToggleKey, allowEnv));
            if(allowEnv) {
                // With this toggle on (the default), a request header "not-collect-wsgenv" equal
                // to exactly "1" skips collection; any other value or no header collects. With the
                // toggle off, the header is ignored.
                if (ConfigCenter.getToggle(checkHeaderEnvToggleKey, true)
                        .allow()) {
                    String para1 = request.header("not-collect-wsgenv");
                    if(!("1".equals(para1))) {
                        request = addWsgenvParam(request, interLog);
                    }
                } else {
                    request = addWsgenvParam(request, interLog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        traceMark("e," + (System.currentTimeMillis() - tMillis));
        if(interLog != null) {
            interLog.setWsgenvTime((System.nanoTime() - serviceT) / 1000L);
        }
        serviceT = System.nanoTime();
        tMillis = System.currentTimeMillis();
        traceMark("s," + tMillis);
        try {
            // Signing defaults to on and runs after the environment step, so the signature covers
            // the wsgenv parameter.
            boolean allowSig = ConfigCenter.getToggle(sigToggleKey, true)
                    .allow();
            AlipayResult.debug(simpleClassName, String.format("Apollo(%s) allowSig => %b", sigToggleKey, allowSig));
            if(allowSig) {
                request = addSignatureHeader(request, interLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        traceMark("s," + (System.currentTimeMillis() - tMillis));
        if(interLog != null) {
            interLog.setSignTime((System.nanoTime() - serviceT) / 1000L);
        }
        tMillis = System.currentTimeMillis();
        traceMark("d," + tMillis);
        try {
            // Defaults to false. The device id is added last, after signing, and the signed data
            // is built only from the URL and body.
            boolean allowDid = ConfigCenter.getToggle(devicePrintKey, false)
                    .allow();
            AlipayResult.debug(simpleClassName, String.format("Apollo(%s) allowDid => %b", devicePrintKey, allowDid));
            if(allowDid) {
                request = addDeviceIdHeader(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        traceMark("d," + (System.currentTimeMillis() - tMillis));

        if(interLog != null) {
            // Tracked before proceed, so the recorded intercept time excludes the network call.
            interLog.setInterceptTime((System.nanoTime() - interST) / 1000L);
            interLog.track();
        }

        tMillis = System.currentTimeMillis();
        traceMark("c," + tMillis);
        // Exceptions from the rest of the chain are not caught here and reach the caller.
        Response response = chain.proceed(request);
        traceMark("c," + (System.currentTimeMillis() - tMillis));

        try {
            // Defaults to false; when off, responses are returned without inspection.
            boolean allow501 = ConfigCenter.getToggle(exception501Key, false)
                    .allow();
            AlipayResult.debug(simpleClassName, String.format("Apollo(%s) allow501 => %b", exception501Key, allow501));
            if(allow501) {
                int statusCode = response.code();
                // Only these three status codes send the event; every other code skips it.
                if (statusCode == 501 ||
                        statusCode == 520 ||
                        statusCode == 521) {
                    tMillis = System.currentTimeMillis();
                    traceMark("o," + tMillis);
                    Map<String, Object> businessArg = new HashMap<>();
                    businessArg.put("status", statusCode);
                    businessArg.put("timestamp", System.currentTimeMillis());
                    // The host comes from the rewritten request; a missing host is stored as an
                    // empty string so every key is always present.
                    String temp = request.url().host();
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("host", temp);
                    } else {
                        businessArg.put("host", "");
                    }

                    String requestUrl = request.url().toString();
                    businessArg.put("url", requestUrl);

                    // User-Agent and wsgdid are read from response.request(), the request the
                    // response belongs to, which can carry headers set further down the chain.
                    temp = response.request().header("User-Agent");
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("http_user_agent", temp);
                    } else {
                        businessArg.put("http_user_agent", "");
                    }

                    // Missing response headers are recorded as empty strings, keeping the event's
                    // keys the same across responses.
                    temp = response.header("didi-header-rid");
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("traceid", temp);
                    } else {
                        businessArg.put("traceid", "");
                    }

                    temp = response.header("secdd-authentication");
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("auth_token", temp);
                    } else {
                        businessArg.put("auth_token", "");
                    }

                    temp = response.request().header("wsgdid");
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("did", temp);
                    } else {
                        businessArg.put("did", "");
                    }

                    // The environment value is requested from SecurityWrapper again for the event
                    // rather than parsed back out of the URL.
                    temp = SecurityWrapper.getWsgenv(requestUrl);
                    if (temp != null && !temp.isEmpty()) {
                        businessArg.put("wsgenv", temp);
                    } else {
                        businessArg.put("wsgenv", "");
                    }


                    // The user id key is added only when SecurityWrapper.context is set; otherwise
                    // the event has no pub_didiad_uid entry.
                    if (SecurityWrapper.context != null) {
                        temp = fetchUserId();
                        if (temp != null && !temp.isEmpty()) {
                            businessArg.put("pub_didiad_uid", temp);
                        } else {
                            businessArg.put("pub_didiad_uid", "");
                        }
                    }
                    Omega.trackEvent("pub_tech_native_waf_block_501_bt", businessArg);
                    traceMark("o," + (System.currentTimeMillis() - tMillis));
                }
            }
        } catch (Exception e) {
            // Reporting failures are printed and swallowed; the response is returned either way.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public String toString() {
        return logTag;
    }


    static {
        logTag="SignInterceptorRabbit";
        sigToggleKey="wsg_sig_global_toggle";
        envToggleKey="wsg_env_global_toggle";
        checkHeaderEnvToggleKey="wsg_check_header_env_toggle";
        logToggleKey="wsg_log_global_toggle";
        ntpToggleKey="wsg_ntp_global_toggle";
        ntpServerListKey="wsg_ntp_global_serverlist";
        devicePrintKey="wsg_device_print";
        sigParamName="sig";
        sigEventName="WSGSIG";
        methodGet="GET";
        methodPost="POST";
        gzipEncoding="gzip";
        formContentType="application/x-www-form-urlencoded";
        jsonContentType="application/json; charset=utf-8";
        exception501Key="wsg_501_exception";
        interTimeKey="wsg_inter_time";
        interTimeEnabled = ConfigCenter.getToggle(interTimeKey, false).allow();
        simpleClassName = SignInterceptor.class.getSimpleName();
    }
}
