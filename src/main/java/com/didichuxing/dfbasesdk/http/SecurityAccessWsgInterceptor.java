/*
 * On every call, asks the security library for the value under dmui_sessionid and copies it into a
 * wsgenv header. A null or empty value leaves the request as it was.
 */
package com.didichuxing.dfbasesdk.http;

import android.text.TextUtils;

import com.didi.security.wireless.SecurityManager;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/** Adds the security library's session (header wsgenv) to each call of the security gateway. */
public class SecurityAccessWsgInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        // Collected per call, so each request carries the value current when it is sent.
        String env = SecurityManager.collect("dmui_sessionid");
        if (TextUtils.isEmpty(env)) {
            return chain.proceed(chain.getRequest());
        }
        return chain.proceed(chain.getRequest().toBuilder().addHeader("wsgenv", env).build());
    }

    /**
     * The OkHttp form of this interceptor, made by InterceptorAdapter.
     */
    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
