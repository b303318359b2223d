/*
 * Login view that also supplies the entered name, verification code and country code.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface AccountInfoView extends LoginBaseView {
	String getName();

	String getVerifyCode();

	String getCountryCode();

}
