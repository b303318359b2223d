package app.network.request2;

import app.http.callback.ErrorCallback;

/**
 * 用于处理 Callback 中多个不关心的方法 如果你想要不处理错误监听 只需继承此类 实现onSuccess即可
 */
public abstract class QuietCallback<T> implements ErrorCallback<T> {

    /**
     * Errors and cancels are ignored, so a subclass only has to implement onSuccess.
     */
    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void onCancel() {

    }
}
