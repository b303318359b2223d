/*
 * Verify view that shows an SMS code message, sets the code and shows a username.
 */
package app.login.view;

public interface ResetPasswordView extends  VerifyView {
	void showSmsCode(String msg);

	void setCode(String code);

	void showUsername(String name);
}
