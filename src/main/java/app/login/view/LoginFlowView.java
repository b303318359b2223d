/*
 * Multi-step login view that reads its input and checkbox state, switches steps, and handles the
 * countdown, hints, tips, errno errors, retry and submit.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface LoginFlowView extends LoginBaseView {
    String getInputText();

    void hideKeyboard2();

    void resetState();

    void setStep2(int step);

    void showCountdown();

    void showHint();

    void clearInput2();

    void showErrorCode(int errno);

    Boolean isChecked();

    void onRetryClicked();

    void showNextStep();

    void onSubmit();

    void showTips();
}
