package com.didi.security.wireless.adapter;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The request signer under the name that the older HTTP stack registers; it signs as SignInterceptorRabbit does. In
 * the RPC chain (the service registry's RpcInterceptor) it hands the call on and signs below, at the OkHttp level.
 */
public class SignInterceptor extends SignInterceptorRabbit implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return SignInterceptorRabbit.class;
    }
}
