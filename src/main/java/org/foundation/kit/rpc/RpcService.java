package org.foundation.kit.rpc;

import java.io.IOException;

/**
 * An interface of RPC methods; HttpClientFactory.create implements it over HTTP. The last parameter of a method may be
 * its callback, whose type argument is the type the response body is parsed into.
 */
public interface RpcService {

    /** The result of one RPC call: the parsed body, or the failure. */
    interface ResponseCallback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }

    /** A callback that is handed the body as a stream of its type, read as it comes. */
    interface StreamCallback<T> extends ResponseCallback<T> {
    }

    /** Same as ResponseCallback, the name older services use. */
    interface Callback<T> extends ResponseCallback<T> {
    }
}
