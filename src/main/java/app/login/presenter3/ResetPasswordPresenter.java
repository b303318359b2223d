/*
 * Submits a password change for the phone in messenger, using the ticket from LoginStore.
 * submitResetPassword shows loading, builds a ResetPasswordParam and picks one of three password
 * encodings by config flags before posting to resetPassword. Errno 40005 and 40006 put the
 * server's error text on the view through setToken. Errno 0 clears the icon and tracks success.
 * Every other code tracks a failure with its errno and is returned as not handled.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import login.api.LoginConfig2;
import app.login.verify2.ResetPasswordContract;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.view.SecretView;

/**
 * 重置密码用到的presenter
 */
public class ResetPasswordPresenter extends ThirdLoginPresenter<SecretView> implements ResetPasswordContract {

    public ResetPasswordPresenter(@NonNull SecretView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitResetPassword() {
        view.showLoading(null);
        ResetPasswordParam param = new ResetPasswordParam(context, messenger.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket());

        if(LoginConfig2.getShowNavBar()){
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        if(LoginConfig2.getShowCopyright()) {
            param.setPasswordEncrypt(4)
                    .setPassword(AccountUtil.encryptPassword(context, view.getToken()))
                    .setNewPassword(AccountUtil.encryptPassword(context, view.getSecret()));
        } else if(LoginConfig2.getOverseas()){
            param.setPassword(AccountUtil.encrypt(context, view.getToken()))
                    .setNewPassword(AccountUtil.encrypt(context, view.getSecret()))
                    .setPasswordEncrypt(1);
        } else {
            param.setPassword(view.getToken()).setNewPassword(view.getSecret());
        }
        LoginServiceFactory.create(context).resetPassword(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 40005:
                    case 40006:
                        // ResetPasswordPresenter.this.view names the presenter's view field
                        // explicitly from inside the anonymous callback.
                        ResetPasswordPresenter.this.view.setToken(response.error);
                        return true;
                    case 0:
                        // setIconRes(-1) is what the view receives on success, the same value
                        // SetCellPresenter and SetEmailPresenter pass on success.
                        ResetPasswordPresenter.this.view.setIconRes(-1);
                        new TrackEvent("tone_p_x_pswdchge_success_sw").send();
                        return true;
                    default:
                        new TrackEvent("tone_p_x_pswdchge_old_error_sw")
                                .add("errno", response.errno).send();
                        return false;
                }
            }
        });
    }
}
