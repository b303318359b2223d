/*
 * Not an AbstractTask but a static init method. It sets up NetworkManager with an account provider
 * that returns a fixed city id string, a fixed app version string, and the login token read on
 * each call.
 */
package app.launcher.task;

import app.network.AccountProvider;
import app.network.NetworkManager;
import app.ui.util.UIUtils;
import app.user.LoginManager;

/**
 * appLink初始化
 */
public class AppLinkInitTask {

    public static void init() {
        NetworkManager.init(UIUtils.getContext(), new AccountProvider() {

            @Override
            public String getCityId() {
                return "50001";
            }

            @Override
            public String getTicket() {
                return LoginManager.getInstance().getToken();
            }

            @Override
            public String getAppVersion() {
                return "com.didi.oil";
            }

        });
    }
}
