/*
 * Callback for an asynchronous request that delivers either the result or the failure.
 */
package app.download;

/**
 * 数据回调接口
 */
public interface DataCallback<T> {
    void onSuccess(T data);
    void onError(Exception e);
}
