package app.foundation.core.rpc;

import java.io.IOException;

/** An interface of RPC methods that HttpClientFactory implements over HTTP. */
public interface RpcService {

    interface ResponseCallback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
