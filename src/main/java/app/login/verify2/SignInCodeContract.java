package app.login.verify2;

import app.login.presenter.LoginView;

/**
 * The certification form's presenter: the typed name and ID number check the account (a forgotten password) or sign
 * in with them.
 */
public interface SignInCodeContract extends LoginView {

    void submit();
}
