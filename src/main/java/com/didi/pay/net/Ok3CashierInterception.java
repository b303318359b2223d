package com.didi.pay.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The cashier's step at the OkHttp level. The tree names nothing that it adds to a request, so it hands each request
 * on as it came.
 */
public class Ok3CashierInterception implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
