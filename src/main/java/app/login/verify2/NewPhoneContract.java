package app.login.verify2;

import app.login.presenter.LoginView;

/** The new-number page's presenter: the new number goes on to its code. */
public interface NewPhoneContract extends LoginView {

    /** The page's title and hints, from the page delegate. */
    void refreshTitle();

    void checkNewPhone();
}
