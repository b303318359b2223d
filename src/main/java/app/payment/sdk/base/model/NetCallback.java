package app.payment.sdk.base.model;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;

/**
 * An RPC callback of the pay SDK: the answer or the failure of one request, handled in onSuccess/onFailure or in
 * onRequestSuccess/onRequestFailure, which they hand on to.
 */
public abstract class NetCallback<T> implements RpcService.ResponseCallback<T> {

    public void onRequestSuccess(T value) {
    }

    public void onRequestFailure(IOException e) {
    }

    @Override
    public void onSuccess(T result) {
        onRequestSuccess(result);
    }

    @Override
    public void onFailure(IOException e) {
        onRequestFailure(e);
    }

    /** The answer, as the pay models hand it on. */
    public void onResult(T result) {
        onSuccess(result);
    }

    /** The failure, as the pay models hand it on. */
    public void onError(IOException e) {
        onFailure(e);
    }
}
