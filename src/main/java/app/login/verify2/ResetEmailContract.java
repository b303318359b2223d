package app.login.verify2;

import app.login.presenter.LoginView;

/** The new-email page's presenter: the typed email goes to the passport, which asks for a code. */
public interface ResetEmailContract extends LoginView {

    void submitEmailReset();
}
