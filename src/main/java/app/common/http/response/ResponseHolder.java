package app.common.http.response;

/**
 * Receives the result of a request on the main thread: the data parsed into T, or a failure with its message and
 * code. The type argument that an implementation gives decides what the "data" of the answer is parsed into.
 */
public interface ResponseHolder<T> {

    void onSuccess(T data);

    default void onFailure(String errorMsg, int errorCode) {
    }

    /** A failure; by default handed to onFailure. */
    default void onError(String errorMsg, int errorCode) {
        onFailure(errorMsg, errorCode);
    }

    default void onCancel() {
    }

    default void onStart() {
    }

    default void onRawResponse(String rawResponse) {
    }

    default void onFinish() {
    }
}
