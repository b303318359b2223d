package app.login.verify2;

import app.login.presenter.LoginPresenter;

/** The set-email page's presenter: the typed email (and its promotion code) goes to the passport. */
public interface SetEmailContract extends LoginPresenter {

    void submitEmail();
}
