/*
 * Callback that receives a result together with the index it belongs to.
 */
package app.config2;

public interface IndexedCallback<T> {
    void onIndexedResult(int index, T data);
}
