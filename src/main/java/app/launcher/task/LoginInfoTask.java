/*
 * Initializes SecurityHelper with a login-backed provider and the agreement version stored by
 * PrivacyManager. The provider's phone, ticket and uid come from LoginManager on each call.
 */
package app.launcher.task;

import app.core2.AppContextHolder;
import app.pay.security.ProviderDefaults;
import app.pay.security.ProviderInfo2;
import app.pay.security.SecurityHelper;
import app.task.AbstractTask;
import app.user.LoginManager;
import privacy.consent.PrivacyManager;

/**
 * 登录信息初始化
 */
public class LoginInfoTask extends AbstractTask {

    @Override
    public void doWork() {
        // The agreement version is read once, when doWork runs, while the provider getters read
        // live values.
        SecurityHelper.initWithProvider(AppContextHolder.getContext(), new ProviderInfo2() {
            @Override
            public int getType() {
                // Delegates to the defaults helper and passes this provider, so the helper can use
                // the other getters.
                return ProviderDefaults.getDefaultType(this);
            }

            @Override
            public String getPhone() {
                return LoginManager.getInstance().getPhone();
            }

            @Override
            public String getTicket() {
                return LoginManager.getInstance().getToken();
            }

            @Override
            public String getUid() {
                return LoginManager.getInstance().getUid();
            }
        }, PrivacyManager.getInstance().getStoredAgreementVersion());
    }
}
