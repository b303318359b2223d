/*
 * Login view that shows a result flag with error text, or a plain message.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface ErrorView extends LoginBaseView {
    void showResult(boolean result, String error);

    void showMessage2(String msg);
}
