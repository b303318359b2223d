package app.login.verify2;

import app.login.presenter.LoginView;

/** The phone-confirm pages' presenter: the number the user types goes to the passport to find the account. */
public interface IdentityContract extends LoginView {

    /** Sends the number: the account it belongs to is found (or checked for the real-name service). */
    void submitIdentity();

    /** Asks which checks the number's account can take. */
    void loadVerifyTypes();
}
