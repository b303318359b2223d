/*
 * Each request is signed on its own, with nothing cached. The signature comes from
 * SecurityWrapper.sign over data prepared from the request URL, with null passed as the second
 * input, and it goes out as the wsgsig header.
 */
package com.didichuxing.dfbasesdk.interceptor;

import com.didi.security.wireless.adapter.SecurityWrapper;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/** Signs each call of the security gateway with the security library (header wsgsig over its URL). */
public class SignerRpcInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        HttpRequest2 request = chain.getRequest();
        String sig = SecurityWrapper.sign(SecurityWrapper.prepareSignData(request.getUrl(), null));
        return chain.proceed(request.toBuilder().addHeader("wsgsig", sig).build());
    }

    /**
     * The OkHttp form of this interceptor, made by InterceptorAdapter.
     */
    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
