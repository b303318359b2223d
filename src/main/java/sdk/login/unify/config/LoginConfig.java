package sdk.login.unify.config;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;

/**
 * The texts the host gives a login page in the flow of a messenger. This app's host names none for the third-party
 * binding page, which then shows its own title.
 */
public class LoginConfig {

    public static LoginConfig from(FragmentMessenger messenger) {
        return new LoginConfig();
    }

    public String getThirdPartySetTitle(Context context) {
        return null;
    }
}
