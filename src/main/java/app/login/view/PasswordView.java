/*
 * Login view that sets a password and shows password errors or toasts.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface PasswordView extends LoginBaseView {
	void showPasswordError(String msg);

	void setPassword(String password);

	void showToast2(String msg);
}
