package app.user;

import com.didi.unifylogin.listener.LoginListeners;

/**
 * 登录事件监听器
 */
public interface LoginEventListener {
    /**
     * 登录事件回调
     * @param event 事件类型
     * @param result 登录结果
     */
    void onEvent(String event, LoginListeners.a result);
}
