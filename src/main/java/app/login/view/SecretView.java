/*
 * Login view that exposes a settable token and a readable secret.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface SecretView extends LoginBaseView {
	String getToken();

	void setToken(String token);

	String getSecret();
}
