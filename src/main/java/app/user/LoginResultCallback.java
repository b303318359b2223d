package app.user;

/**
 * 登录结果回调接口
 */
public interface LoginResultCallback {
    /**
     * 登录结果回调
     * @param isLoggedIn 是否登录成功
     */
    void onResult(boolean isLoggedIn);

    /**
     * 登录取消回调
     */
    void onCancel();
}
