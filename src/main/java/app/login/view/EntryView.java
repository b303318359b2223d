/*
 * Login view with a back action and a display for success text.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface EntryView extends LoginBaseView {
    void onBack();

    void showSuccess(String text);
}
