package lib.common.biz.net.callback;

/**
 * An HttpCallback that also hears when the request is over, after its success or failure.
 */
public abstract class SimpleCallback<T> extends HttpCallback<T> {

    public void onFinish() {
    }
}
