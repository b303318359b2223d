package com.didichuxing.security.challenge;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The security challenge step in the RPC chain (the registry's RpcInterceptor): it hands the call on and names
 * DiChallengeInterceptorRabbit, which does the step at the OkHttp level.
 */
public class DiChallengeInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return DiChallengeInterceptorRabbit.class;
    }
}
