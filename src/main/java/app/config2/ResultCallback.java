/*
 * Callback that receives a single result value of type T.
 */
package app.config2;

public interface ResultCallback<T> {
    void onResult(T data);
}
