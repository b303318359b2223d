package app.login.verify2;

import app.login.presenter.LoginView;

/** The login-problem page's presenter: the help for a lost phone, a number no longer used, the common problems. */
public interface LostPhoneContract extends LoginView {

    /** The phone is lost: the account is checked by the user's identity instead. */
    void onLostPhone();

    /** The number is no longer used: the account is retrieved. */
    void onNoLongerUsed();

    void onFaqClick();
}
