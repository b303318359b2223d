package org.foundation.kit.rpc;

import java.io.IOException;

/** One call of a request: run now (execute) or in the background (enqueue), and cancelled at any time. */
public interface RpcCall<Req extends Request2, Resp extends Response2> {

    Req getRequest();

    Resp execute() throws IOException;

    void enqueue(Callback<Req, Resp> callback);

    void cancel();

    boolean isCanceled();

    /** The outcome of an enqueued call, on the client's worker thread. */
    interface Callback<Req, Resp> {
        void onSuccess(Resp response);

        void onFailure(Req request, IOException e);
    }
}
