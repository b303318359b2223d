/*
 * Login view with an agreement flag, a verify-type picker that takes a failure callback, and a
 * verify-start hook.
 */
package app.login.view;

import app.login.callback.LoginCallbacks;
import app.login.view.base.LoginBaseView;

public interface VerifyView extends LoginBaseView {
    boolean isAgreed();

    void setAgreed(boolean isAgreed);

    void showVerifyType(LoginCallbacks.FailureCallback callback);

    void onVerifyStart();
}
