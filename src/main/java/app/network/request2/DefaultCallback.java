package app.network.request2;

/**
 * Every lifecycle method is empty, so subclasses override only what they need; errors and cancels
 * are otherwise dropped.
 */
public abstract class DefaultCallback<T> implements ResultCallback<T> {

    /**
     * 请求开始前回调
     */
    @Override
    public void onStart() {

    }

    /**
     * 请求失败回调
     *
     * @param message    错误消息
     * @param resultCode 状态码
     */
    @Override
    public void onError(String message, int resultCode) {

    }

    /**
     * 请求结束回调
     */
    @Override
    public void onFinish() {

    }

    /**
     * 请求取消回调
     */
    @Override
    public void onCancel() {

    }
}
