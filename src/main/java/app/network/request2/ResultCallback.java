package app.network.request2;

import app.http.callback.ResponseCallback;

/**
 * 网络请求回调抽象
 */
public interface ResultCallback<T> extends ResponseCallback<T> {
}
