/*
 * Each call takes the current configuration from JalnoVel and adds a bizCode header from it, plus
 * a sessionId header when oneId is set. Without a configuration the request goes on unchanged.
 */
package com.didichuxing.dfbasesdk.http;

import com.didi.safety.jalnovel.JalnoVelParam;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import jalnovel.core.JalnoVel;
import okhttp3.Interceptor;

/** Adds the running collection's business code and session to each call of the security gateway. */
public class BizAccessInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        // Read on every call, so a new configuration applies from the next request.
        JalnoVelParam param = JalnoVel.getConfig();
        if (param == null) {
            return chain.proceed(chain.getRequest());
        }
        HttpRequest2.Builder builder = chain.getRequest().toBuilder();
        builder.addHeader("bizCode", String.valueOf(param.bizCode));
        // A null oneId leaves the header out instead of sending the text null.
        if (param.oneId != null) {
            builder.addHeader("sessionId", param.oneId);
        }
        return chain.proceed(builder.build());
    }

    /**
     * The OkHttp form of this interceptor, made by InterceptorAdapter.
     */
    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
