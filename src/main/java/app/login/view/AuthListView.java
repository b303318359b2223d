/*
 * Login view that displays a list of auth entries from an AuthListResponse.
 */
package app.login.view;

import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;

import app.login.view.base.LoginBaseView;

import java.util.List;

public interface AuthListView extends LoginBaseView {
	void showAuthList(List<AuthListResponse.Auth> authList);
}
