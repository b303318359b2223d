package lib.common.biz.net.callback;

/**
 * The answer of a request: its data, or a failure with its message and code, or its cancellation. Callers override
 * what they handle.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(String msg, int code) {
    }

    public void onCancel() {
    }
}
