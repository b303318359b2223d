package app.login.verify2;

import app.login.presenter.LoginView;

/** The account email page's presenter: the email and its state, and a new activation mail. */
public interface EmailContract extends LoginView {

    /** Sends the activation mail to the account's email. */
    void submitEmail();

    void loadEmailInfo();
}
