package com.didi.pay.net;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The cashier's step in the RPC chain (the registry's RpcInterceptor): it hands the call on and names
 * Ok3CashierInterception, which does the step at the OkHttp level.
 */
public class CashierInterception implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return Ok3CashierInterception.class;
    }
}
