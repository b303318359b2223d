package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Divides the application chain from the network chain: holds the source client and the
 * interceptors that the network chain runs, and forwards the request.
 */
public class DivideInterceptor implements Interceptor {

    public final OkHttpClient client;
    public final List<Interceptor> netInterceptors;

    public DivideInterceptor(OkHttpClient client, List<Interceptor> netInterceptors) {
        this.client = client;
        this.netInterceptors = netInterceptors;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
