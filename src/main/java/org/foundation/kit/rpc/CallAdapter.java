package org.foundation.kit.rpc;

/** A client that sends requests of one kind and answers with responses of one kind. */
public interface CallAdapter<Req extends Request2, Resp extends Response2> {

    RpcCall<Req, Resp> newCall(Req request);

    /** A builder that starts from this client's settings. */
    Builder<Req, Resp> newBuilder();

    interface Builder<Req extends Request2, Resp extends Response2> {
        Builder<Req, Resp> setConnectTimeout(long millis);

        Builder<Req, Resp> setReadTimeout(long millis);

        Builder<Req, Resp> setWriteTimeout(long millis);

        Builder<Req, Resp> addInterceptor(RpcInterceptor<Req, Resp> interceptor);

        CallAdapter<Req, Resp> build();
    }
}
