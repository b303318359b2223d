/*
 * Sends a new password for the current ticket and cell to the set-password service and refreshes
 * the login state on success. On failure it tracks the errno, but only while no user is logged in.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.callback2.BaseNetCallback;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.LoginPresenterImpl;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.verify2.PasswordContract;
import app.login.view.LoadingBaseView;
import login.api.LoginConfig2;
import login.api.OneLoginFacade;

public class SetPasswordPresenter extends LoginPresenterImpl<LoadingBaseView> implements PasswordContract {

    public SetPasswordPresenter(@NonNull LoadingBaseView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String password) {
        SetPasswordParam param = new SetPasswordParam(context, getPageType())
                .setTicket(LoginStore.getInstance().getTicket());

        // As on the phone step, the nav-bar flag decides between the encrypted cell field and the
        // plain one.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        if (LoginConfig2.getShowCopyright()) {
            param.setPasswordEncrypt(4);
            param.setNewPassword(AccountUtil.encryptPassword(context, password));
        } else if (LoginConfig2.getOverseas()) {
            param.setNewPassword(AccountUtil.encrypt(context, password)).setPasswordEncrypt(1);
        } else {
            param.setNewPassword(password);
        }

        LoginServiceFactory.create(context).setPassword(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                if (response.errno == 0) {
                    refreshLoginState();
                    return true;
                } else {
                    // The failure event is skipped when a session already exists, so it counts
                    // only failures during login.
                    if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
                        new TrackEvent("tone_p_x_login_fail_sw").put("errno", response.errno).send();
                    }
                    return false;
                }
            }
        });
    }
}
