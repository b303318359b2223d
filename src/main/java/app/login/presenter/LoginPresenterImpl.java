/*
 * A presenter that inherits third-party login handling and refreshes by passing the view's current
 * login state to handleLoginState.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.login.view.base.ActionPageView;

/**
 * 登录presenter实现类
 */
public class LoginPresenterImpl<V extends ActionPageView> extends ThirdLoginPresenter<V> implements LoginPresenter{


    public LoginPresenterImpl(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }


    @Override
    public void refreshLoginState() {
        // The state is read from the view on every call, so it reflects what the view holds now.
        handleLoginState(view.getLoginState());
    }

}
