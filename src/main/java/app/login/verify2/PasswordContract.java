package app.login.verify2;

import app.login.presenter.LoginPresenter;

/** The set-password page's presenter: the new password goes to the passport. */
public interface PasswordContract extends LoginPresenter {

    void setPassword(String password);
}
