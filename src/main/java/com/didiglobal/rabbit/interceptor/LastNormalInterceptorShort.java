/*
 * Passes each request to the next interceptor unchanged and returns its response, adding no
 * behavior of its own.
 */
package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LastNormalInterceptorShort implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
