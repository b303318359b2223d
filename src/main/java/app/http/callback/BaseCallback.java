package app.http.callback;

/** A result callback that also hears the failure message alone and the end of the request. */
public interface BaseCallback<T> extends ResponseCallback<T> {

    default void onErrorMessage(String errMessage) {
    }

    default void onComplete() {
    }
}
