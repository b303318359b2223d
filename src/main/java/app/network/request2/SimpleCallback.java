package app.network.request2;

import app.http.callback.ErrorCallback;

/**
 * 用于处理 Callback 中多个不使用到方法 如果你想要不处理错误监听 只需继承此类 实现onSuccess即可
 */
public abstract class SimpleCallback<T> implements ErrorCallback<T> {
    /**
     * 请求失败回调
     *
     * @param message 错误消息
     * @param status  状态码
     */
    @Override
    public void onError(String message, int status) {

    }

    /**
     * Cancels are ignored as well, so subclasses see neither errors nor cancels unless they
     * override these methods.
     */
    @Override
    public void onCancel() {

    }
}
