/*
 * Callback for the stages of a request: start, a hand-off of the request itself, error with
 * message and code, success with the data, and cancel.
 */
package app.http.call;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

public interface RequestCallback {

    /**
     * 请求开始
     */
    @MainThread
    void onStart();

    /**
     * Unlike the other stages this one may be called on any thread, so implementations must not
     * touch views here.
     */
    @AnyThread
    void onRequest(HttpRequest2 request);

    /**
     * 请求失败
     *
     * @param errorMsg 提示信息
     * @param errorCode 错误code
     */
    @MainThread
    void onError(String errorMsg, int errorCode);

    /**
     * 请求成功
     */
    @MainThread
    void onSuccess(Object data);

    /**
     * 请求取消
     */
    @MainThread
    void onCancel();
}
