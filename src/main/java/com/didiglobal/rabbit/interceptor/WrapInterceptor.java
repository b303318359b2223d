package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps one interceptor of a wrapped client's chain and delegates to it.
 */
public class WrapInterceptor implements Interceptor {

    public final Interceptor delegate;

    public WrapInterceptor(Interceptor delegate) {
        this.delegate = delegate;
    }

    public static List<Interceptor> wrapAll(List<Interceptor> interceptors) {
        List<Interceptor> wrapped = new ArrayList<>(interceptors.size());
        for (Interceptor interceptor : interceptors) {
            wrapped.add(interceptor instanceof WrapInterceptor ? interceptor : new WrapInterceptor(interceptor));
        }
        return wrapped;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
