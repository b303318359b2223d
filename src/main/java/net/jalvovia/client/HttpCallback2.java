package net.jalvovia.client;

import org.foundation.kit.rpc.RpcCall;

import java.io.IOException;

/** The outcome of an enqueued HTTP call of the RPC client. */
public interface HttpCallback2 extends RpcCall.Callback<HttpRequest2, HttpResponse2> {

    /** Does nothing on either outcome; callers override what they need. */
    class HttpCallbackAdapter implements HttpCallback2 {
        @Override
        public void onSuccess(HttpResponse2 response) {
        }

        @Override
        public void onFailure(HttpRequest2 request, IOException e) {
        }
    }
}
