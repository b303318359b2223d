/*
 * Login view that supplies a user id and a user token.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface UserIdView extends LoginBaseView {
    String getUserId();

    String getUserToken();
}
