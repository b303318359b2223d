package lib.login.core.base;

import login.api.LoginConfig2;
import login.api.LoginInfo;

/**
 * The host's data for the login pages (the new-user guide's image and listener), as the host set it through
 * LoginConfigApiImpl.setLoginResDataAdapter.
 */
public final class ResDataManager {

    private ResDataManager() {
    }

    public static LoginInfo getResDataAdapter() {
        return LoginConfig2.getPageHook();
    }
}
