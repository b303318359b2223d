/*
 * Holds the options for one login run as public mutable fields. These are the login type given to
 * the constructor, the environment and app providers, listeners for each outcome, a style config,
 * an optional phone number, a retry count and an auto-login flag.
 */
package login.api;

import androidx.annotation.NonNull;

import com.didi.unifylogin.listener.LoginListeners;

import app.login.config.AppInfoProvider;
import app.login.config.EnvironmentProvider;
import app.login.sdk.base.model.LoginConfig;

public class LoginParams {

    public int loginType;
    public EnvironmentProvider loginInfo;
    /** The app's facts the login part's requests and pages carry (LoginOptions.handler). */
    public AppInfoProvider appInfo;
    public LoginListeners.CancelListener onCancelListener;
    public LoginListeners.StartListener onStartListener;
    public LoginListeners.FailListener onFailListener;
    public LoginListeners.ErrorListener errorListener;
    public LoginListeners.SuccessListener onSuccessListener;
    public LoginListeners.ResultListener resultListener;
    public LoginConfig styleConfig;
    public LoginListeners.InterceptListener interceptorListener;
    public LoginListeners.PopupListener dialogListener;
    public String phone;
    /**
     * Stays -1 until a caller assigns a count; this class never changes or checks it.
     */
    public int retryCount = -1;
    public boolean autoLogin = false;

    /**
     * Only loginType is set here. The other fields keep Java defaults (null) or the initializers
     * above until they are assigned.
     */
    public LoginParams(@NonNull int loginType) {
        this.loginType = loginType;
    }
}
