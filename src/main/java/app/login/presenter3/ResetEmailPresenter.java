/*
 * Sends a new email address along with the stored token and the cell number. errno 41000 moves the
 * shared login state to the code state, and errno 51002 sends a tracking event. Every other result
 * returns false to BaseNetCallback.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import login.api.LoginConfig2;
import app.login.verify2.ResetEmailContract;
import app.login.store.LoginStore;
import app.login.view.SecurityCodeView;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;

public class ResetEmailPresenter extends ThirdLoginPresenter<SecurityCodeView> implements ResetEmailContract {

    public ResetEmailPresenter(@NonNull SecurityCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitEmailReset() {
        view.showLoading(null);
        // The view's getSmsCode() text is stored as the email on messenger and then read back for
        // the request. messenger therefore keeps the typed value even if the request fails.
        messenger.setEmail(view.getSmsCode());
        ResetEmailParam loginParam = new ResetEmailParam(context, getPageType())
                .setEmail(messenger.getEmail())
                .setTicket(LoginStore.getInstance().getToken());

        // With the nav-bar flag set, messenger.getCell() goes encrypted through setCellEncrypted(), else as-is through
        // setCell(). Only one is set.
        if (LoginConfig2.getShowNavBar()) {
            loginParam.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));// encrypt data
        } else {
            loginParam.setCell(messenger.getCell());
        }

        LoginServiceFactory.create(context).resetEmail(loginParam, new BaseNetCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response) {
                // The two errno checks are independent. errno 51002 only records the event and
                // then still reaches the final return false.
                if (response.errno == 51002) {
                    TrackEvent event = new TrackEvent("tone_p_x_email_reg");
                    event.send();
                }

                if (response.errno == 41000) {
                    updateLoginState(LoginState.STATE_CODE);
                    return true;
                }

                return false;
            }
        });
    }
}
