/*
 * Adds a login-state refresh to the LoginView contract for the login center presenter.
 */
package app.login.presenter;

/**
 *
 * 登录中心presenter
 */
public interface LoginPresenter extends LoginView {

    void refreshLoginState();
}
