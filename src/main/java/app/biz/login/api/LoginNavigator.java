package app.biz.login.api;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.core2.AppContextHolder;
import app.login.store.LoginStore;
import login.api.LoginParams;
import login.api.LoginStateListener;
import login.api.LoginSuccessInfo;
import login.core.LoginOptions;
import login.core.LoginSdk;

/**
 * The login module's initializer and state listener (OneLoginFacade.initializer): init hands the app's login params
 * to the login SDK (the environment the passport host is chosen by), a finished login is kept in the LoginStore, and
 * an expired session is cleared. The params' start listener (the session's token for the host) is not called by a
 * login.
 */
public class LoginNavigator implements LoginStateListener {

    private boolean enabled = true;

    @Override
    public void init(@NonNull Context context, @NonNull LoginParams params) {
        if (params == null) {
            throw new IllegalArgumentException("login params are null");
        }
        attach(context);
        LoginOptions options = new LoginOptions();
        options.listener = params.loginInfo;
        options.handler = params.appInfo;
        LoginSdk.getInstance().applyOptions(options);
    }

    @Override
    public void attach(@NonNull Context context) {
        if (AppContextHolder.getContext() == null && context.getApplicationContext() instanceof Application) {
            AppContextHolder.init((Application) context.getApplicationContext());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onLoginStateChanged(boolean logout) {
        LoginStore.getInstance().setLoggedIn(!logout);
    }

    @Override
    public void onSessionExpired(@NonNull Context context) {
        LoginStore.getInstance().clearLoginState();
    }

    @Override
    public void onLoginSuccess(@NonNull Context context, @NonNull LoginSuccessInfo userInfo) {
        LoginStore.getInstance().setLoggedIn(true);
    }
}
