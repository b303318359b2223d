package app.user;

/**
 * 登出结果回调接口
 */
public interface LogoutCallback {
    /**
     * 登出完成回调
     */
    void onComplete();
}
