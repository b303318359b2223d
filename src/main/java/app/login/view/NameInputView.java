/*
 * Verify view that also sets a name and shows name errors.
 */
package app.login.view;

public interface NameInputView extends VerifyView {
	void showNameError(String msg);

	void setName(String name);
}
