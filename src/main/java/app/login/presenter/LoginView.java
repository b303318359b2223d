/*
 * Defines what a login page exposes to its presenter: lifecycle hooks, loading control, the login
 * scene, state updates and success handling. Presenters such as LoginPresenterImpl drive these
 * calls.
 */
package app.login.presenter;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

/**
 * 登录中心view
 */
public interface LoginView {

    void onBackPressed();

    void hideLoading2();

    int getPageType();

    void handleLoginState(LoginState state);

    void onPageStart();

    void onLoginSuccess(BaseLoginSuccessResponse pojo);

    void setLoginScene(LoginScene loginScene);

    /**
     * 获取登录场景
     * @return
     */
    LoginScene getLoginScene();

    void onPageStop();

    void onResume();

    /**
     * 更新页面登录状态
     * @param loginState
     */
    void updateLoginState(LoginState loginState);

    /** A new user's appeal, after the secondary-number check. */
    void onViewAttached();
}
