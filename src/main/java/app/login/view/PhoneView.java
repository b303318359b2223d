/*
 * Login view that supplies the phone number and accepts an input hint.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface PhoneView extends LoginBaseView {
    String getPhone();

    void setInputHint(String hint);
}
