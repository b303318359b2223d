/*
 * Verify view that lists gatekeeper roles and reads or sets the phone number and SMS code.
 */
package app.login.view;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

public interface RoleSelectView extends VerifyView {
	void showRoles(List<GateKeeperResponse.Role> roles);

	String getPhone();

	void setPhone(String text);

	void setSmsCode(String text);
}
