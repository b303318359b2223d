package app.login.verify2;

import app.login.presenter.LoginView;

/** The password login page's presenter: the typed password logs in, or the page moves to another way in. */
public interface PasswordActions extends LoginView {

    void loginWithPassword(String password);

    /** Asks the passport for a request token first, then logs in with it. */
    void requestTokenThenLogin(String password);

    /** Reset by code: the code page in the forgotten-password scene. */
    void onForgetPassword();

    /** The other way in that the page offers (code, face or one-key login). */
    void onLoginChoiceChanged();

    /** A captcha this page asked for was answered. */
    void onCaptchaResult();

    /**
     * The page came to the front: a captcha it asked for may have been answered; the presenter picks the other way
     * in it offers (its onBackPressed).
     */
    default void onPageResume() {
        onCaptchaResult();
        onBackPressed();
    }
}
