package common.payment.core.base.model;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;

/**
 * A request's callback in the older pay SDK's models: the answer goes to handleSuccess, a failed request to
 * handleFailure.
 */
public abstract class NetCallback<T> implements RpcService.ResponseCallback<T> {

    public abstract void handleSuccess(T result);

    public abstract void handleFailure(IOException e);

    @Override
    public void onSuccess(T result) {
        handleSuccess(result);
    }

    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }
}
