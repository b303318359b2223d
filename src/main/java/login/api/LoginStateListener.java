/*
 * Callback contract for login state: state change, session expiry and success with
 * LoginSuccessInfo, plus init with LoginParams, attach and an enable switch.
 */
package login.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 用户登录状况回调
 *
 */
public interface LoginStateListener {

    //用户登陆状态改变
    void onLoginStateChanged(boolean logout);

    /**
     * 会话过期
     */
    void onSessionExpired(@NonNull Context context);

    /**
     * 登录成功
     */
    void onLoginSuccess(@NonNull Context context, @NonNull LoginSuccessInfo userInfo);

    /**
     * 初始化登录模块
     */
    void init(@NonNull Context context, @NonNull LoginParams params);

    void attach(@NonNull Context context);

    void setEnabled(boolean enabled);
}
