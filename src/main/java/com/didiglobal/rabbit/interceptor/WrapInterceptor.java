/*
 * Times each interceptor of a client's chain by running the delegate between InterceptorHooks
 * enter and exit calls for the call's CallState. wrapAll builds the wrapped list a chain is given,
 * and intercept does the timing on each call through it.
 */
package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lanvotro.CallState;
import net.lanvotro.InterceptorHooks;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps one interceptor of a wrapped client's chain and delegates to it, timing it in the call's trace (the
 * interceptor timeline of its CallState).
 */
public class WrapInterceptor implements Interceptor {

    public final Interceptor delegate;

    public WrapInterceptor(Interceptor delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a new list of the same size and order. Entries that are already a WrapInterceptor
     * are kept as they are, so wrapping a list twice does not nest wrappers: [A,
     * WrapInterceptor(B)] gives [WrapInterceptor(A), WrapInterceptor(B)].
     */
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
        CallState callState = CallState.from(chain.call());
        InterceptorHooks.enterInterceptor(delegate, callState);
        try {
            return delegate.intercept(chain);
        } finally {
            InterceptorHooks.exitInterceptor(delegate, callState);
        }
    }
}
