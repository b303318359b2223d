package app.login.verify2;

import app.login.presenter.LoginView;

/** The identity check page's presenter: the typed name and ID number go to the passport, then the face check. */
public interface CheckIdentityContract extends LoginView {

    void verifyIdentity();
}
