/*
 * Adapts onSuccess and onFailure to onResult and onError unchanged.
 */
package e.poi.api;

import java.io.IOException;

import org.foundation.kit.rpc.RpcService;
public abstract class RpcCallback<T> implements RpcService.ResponseCallback<T> {
    public abstract void onError(IOException error);
    public abstract void onResult(T result);

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }
    @Override
    public void onFailure(IOException e) {
        onError(e);
    }
}
