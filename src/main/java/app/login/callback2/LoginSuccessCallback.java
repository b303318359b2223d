/*
 * Extends the base response flow for login responses by catching four errno values before
 * handleResponse runs. onSuccess does the loading, null and secSessionId steps and then calls
 * handleErrorCode. If that handled the code, processing stops. Otherwise the base onSuccess
 * continues to handleResponse and its error display. The handled codes show an error, move the
 * navigator to the verify-type selection state, go back, or store verification data and call the
 * navigator's onPageStart.
 */
package app.login.callback2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.store.LoginStore;
import app.login.presenter.LoginView;
import app.login.util.TrackEvent;
import app.login.view.base.LoginBaseView;

public abstract class LoginSuccessCallback<T extends BaseLoginSuccessResponse> extends BaseNetCallback<T> {
    /**
     * Set only by the three-argument constructor or by direct assignment, and every use below
     * checks it for null.
     */
    public LoginView navigator;

    public LoginSuccessCallback(@NonNull LoginBaseView view) {
        super(view);
    }

    public LoginSuccessCallback(LoginBaseView view, boolean autoHideLoading) {
        super(view, autoHideLoading);
    }

    public LoginSuccessCallback(LoginBaseView view, LoginView navigator, boolean autoHideLoading) {
        super(view, autoHideLoading);
        if(navigator != null) this.navigator = navigator;
    }



    @Override
    public void onSuccess(T response) {
        if(autoHideLoading){
            view.hideLoading();
        }
        if (response == null) {
            // Uses a different network-error string from the base class's null case.
            view.setVisibility(R.string.login_unify_net_error);
            return;
        }
        if(response.secSessionId != null){
            LoginStore.getInstance().setSecSessionId(response.secSessionId);
        }

        // Returning here skips handleResponse and the base error display.
        if(handleErrorCode(response)) return ;

        super.onSuccess(response);
    }

    /**
     * Returns true for 41075, 41071, 41072 and 41091 even when view or navigator is null and
     * nothing is shown, and false for any other errno.
     */
    public boolean handleErrorCode(BaseLoginSuccessResponse response){
        boolean r = false;
        switch (response.errno) {
            case 41075:
                if (view != null) {
                    view.hideLoading();
                    // Shows the server error, or the update-app string when the error is empty,
                    // and records a tracking event.
                    view.showError(TextUtils.isEmpty(response.error) ? appContext.getString(R.string.login_unify_login_update_app_toast) : response.error);
                    TrackEvent.track("pub_pas_login_version_upgrade_sw");
                }
                r = true;
                break;
            case 41071:
                if (view != null) {
                    view.hideLoading();
                }
                // Stores uid and verifySessionId in LoginStore before the navigator changes state.
                LoginStore.getInstance().setUid(response.uid);
                LoginStore.getInstance().setVerifySessionId(response.verifySessionId);
                if (navigator != null) {
                    navigator.updateLoginState(LoginState.STATE_LOGIN_SELECT_VERIFY_TYPE);
                }
                r = true;
                break;
            case 41072:
                if (view != null) {
                    view.hideLoading();
                    // Shows the server error or the timeout string, tracks the event, then
                    // navigates back.
                    view.showError(TextUtils.isEmpty(response.error) ? appContext.getString(R.string.login_unify_request_timeout) : response.error);
                    TrackEvent.track("pub_pas_login_authentication_overtime_sw");
                    view.goBack();
                }
                r = true;
                break;
            case 41091:
                if (view != null) {
                    view.hideLoading();
                }
                // Stores the verify session and its data before calling onPageStart on the
                // navigator.
                LoginStore.getInstance().setVerifySessionId(response.verifySessionId);
                LoginStore.getInstance().setVerifyData(response.getVerifyData());
                if (navigator != null) navigator.onPageStart();
                r = true;
                break;
            default:
                break;
        }
        return r;
    }


}
