package com.didi.security.wireless.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The security guard's authentication step at the OkHttp level. The tree holds no authentication data for it to add
 * (the guard's answers are read by SignInterceptorRabbit), so it hands each request on as it came.
 */
public class AuthInterceptorRabbit implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
