package com.didi.unifylogin.base.net;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The login SDK's step in the RPC chain (the registry's RpcInterceptor). The tree names nothing that it adds to a
 * call, so it hands each call on as it came.
 */
public class LoginNetInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
