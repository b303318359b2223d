/*
 * Login view whose phone number can be both read and set.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface PhoneEditView extends LoginBaseView {
    void setPhone(String phone);

    String getPhone();
}
