/*
 * Rewrites each outgoing RPC request by adding a fixed bizLine header plus every common parameter
 * as a header, then passes the rebuilt request down the chain. The annotation registers it as an
 * RpcInterceptor, and okInterceptor adapts the same logic into an OkHttp interceptor class.
 */
package com.didi.oil.net.interceptor;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;
import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;

import app.http2.CommonParams;
import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(value = RpcInterceptor.class)
public class HeaderInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {
    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        try {
            HttpRequest2.Builder builder = chain.getRequest().toBuilder();
            builder.addHeader("bizLine", "159");
            Map<String, String> commonParams = CommonParams.commonParams();
            for (String key : commonParams.keySet()) {
                builder.addHeader(key, commonParams.get(key));
            }
            return chain.proceed(builder.build());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
