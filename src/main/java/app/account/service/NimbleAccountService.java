/*
 * DRouter service registered under alias "nimble" as an AccountProvider. It reads phone, token and
 * uid from the LoginManager singleton on every call, so the values follow the current login. It
 * always reports itself enabled and returns a fixed app type string.
 */
package app.account.service;

import com.didi.drouter.annotation.Service;

import app.core.services.account.AccountProvider;
import app.user.LoginManager;
import app.push.DeviceInfoBase;

@Service(alias = "nimble", function = {AccountProvider.class})
public class NimbleAccountService extends DeviceInfoBase {

    @Override
    public String getPhone() {
        return LoginManager.getInstance().getPhone();
    }

    @Override
    public String getToken() {
        return LoginManager.getInstance().getToken();
    }

    @Override
    public String getUid() {
        return LoginManager.getInstance().getUid();
    }
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getAppType() {
        return "2031";
    }
}
