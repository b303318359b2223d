package app.login.verify2;

import app.login.presenter.LoginView;

/** The change-password page's presenter: the old and the new password go to the passport. */
public interface ResetPasswordContract extends LoginView {

    void submitResetPassword();
}
