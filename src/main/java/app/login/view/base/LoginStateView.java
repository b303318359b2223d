/*
 * Callback side of the login flow: the view reports its LoginState, LoginScene and social-login
 * flag. It is told of each state transition, with its FragmentMessenger, and of fragment results.
 */
package app.login.view.base;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

/**
 * 登录流程View层通用接口
 */
public interface LoginStateView extends BaseView {


    LoginState getLoginState();

    boolean isSocialEnabled();

    void setLoginEnabled(boolean enabled);

    LoginScene getLoginScene();

    void setLoading(boolean isLoading);

    void onCancel();

    void onStateChanged(LoginState preState, LoginState state, FragmentMessenger fragmentMessenger);

    void onFragmentResult(int code, FragmentMessenger messenger);

    boolean isEnabled();

}
