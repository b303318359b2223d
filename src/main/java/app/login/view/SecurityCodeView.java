/*
 * Login view that supplies the entered SMS code to its caller.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface SecurityCodeView extends LoginBaseView {
	String getSmsCode();
}
