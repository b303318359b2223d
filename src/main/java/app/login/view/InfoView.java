/*
 * Login view that supplies the entered account name to its caller.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface InfoView extends LoginBaseView {
    String getAccountName();
}
