package app.login.verify2;

import app.login.presenter.LoginView;

/** The change-of-phone guide's presenter: asks the passport how the account is to be checked first. */
public interface VerifyTypeContract extends LoginView {

    void fetchVerifyTypes();
}
