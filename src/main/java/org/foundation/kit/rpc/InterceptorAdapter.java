package org.foundation.kit.rpc;

import okhttp3.Interceptor;

/** What an RpcInterceptor answers from okInterceptor(). */
public final class InterceptorAdapter {

    private InterceptorAdapter() {
    }

    /**
     * An RpcInterceptor that works on the RPC request has no OkHttp counterpart: it runs in the RPC client's own
     * chain, so the answer is null.
     */
    public static Class<? extends Interceptor> toOkInterceptor(RpcInterceptor<?, ?> interceptor) {
        return null;
    }
}
