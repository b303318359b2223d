package org.foundation.kit.rpc;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Sees every call of the RPC client: it may change the request, answer it, or hand it on with chain.proceed. Providers
 * registered for this type in the service registry run on every client; InterceptedBy adds ones for a service.
 */
public interface RpcInterceptor<Req extends Request2, Resp extends Response2> {

    Resp intercept(Chain<Req, Resp> chain) throws IOException;

    /** The OkHttp interceptor that does this job below the RPC level, or null (the default) when it runs in the RPC chain. */
    default Class<? extends Interceptor> okInterceptor() {
        return null;
    }

    interface Chain<Req extends Request2, Resp extends Response2> {
        Req getRequest();

        RpcCall<Req, Resp> getCall();

        Resp proceed(Req request) throws IOException;
    }
}
