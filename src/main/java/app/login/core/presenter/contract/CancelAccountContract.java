package app.login.core.presenter.contract;

import app.login.presenter.LoginView;

/** The cancel-account page's presenter: the button under the warnings, then the confirmed cancellation. */
public interface CancelAccountContract extends LoginView {

    /** The page's button: asks to confirm, unless something still blocks the cancellation. */
    void onBack();

    /** Confirmed: on to the code that proves it is the account's owner. */
    void onNextClicked();
}
