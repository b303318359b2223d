package app.core.base.net.callback;

import foundation.net.callback.RpcCallback;

/**
 * A request callback that sees the raw answer (onResponse), the data parsed into T (onSuccess) and a failure
 * with its reason and code (onFail).
 */
public abstract class RequestCallback<T> extends RpcCallback<T> {

    /** A failure; nothing by default. */
    public void onFail(String reason, int code) {
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        onFail(errorMsg, errorCode);
    }
}
