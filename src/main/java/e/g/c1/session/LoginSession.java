/*
 * Static holder for the shared LoginNetApi handler, which is null until setLoginHandler runs, and
 * for a public ready flag that starts false.
 */
package e.g.c1.session;

import login.core.LoginNetApi;

public class LoginSession {

    public static LoginNetApi loginHandler;

    public static boolean ready;

    public static LoginNetApi getLoginHandler() {
        return loginHandler;
    }

    public static void setLoginHandler(LoginNetApi loginHandler) {
        LoginSession.loginHandler = loginHandler;
    }
}
