/*
 * Submits a forgotten-password reset. setPassword builds a ForgetPasswordParam from messenger's
 * code, code type, email, name and last name, plus the ticket read from LoginStore. It adds the
 * cell and ID number in plain or encrypted form, encodes the new password according to the config
 * flags, and sends the request through forgetPassword. On errno 0 the callback stores the user
 * info and finishes login. On any other errno it hides loading and reports the response unhandled,
 * tracking a fail event only when no user is logged in.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import login.api.LoginConfig2;
import login.api.OneLoginFacade;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.LoginPresenterImpl;
import app.login.verify2.PasswordContract;
import app.login.store.LoginStore;
import app.login.view.LoadingBaseView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

public class ForgetPasswordPresenter extends LoginPresenterImpl<LoadingBaseView> implements PasswordContract {

    public ForgetPasswordPresenter(@NonNull LoadingBaseView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String password) {
        ForgetPasswordParam param = new ForgetPasswordParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setEmail(messenger.getEmail())
                .setName(messenger.getName())
                .setLastName(messenger.getLastName())
                .setTicket(LoginStore.getInstance().getTicket());
        // The nav-bar flag picks the transport form: when it is set, the cell and ID number go
        // through AccountUtil.encrypt into the encrypted fields; otherwise the plain fields are
        // filled.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            param.setIdNoEncrypted(AccountUtil.encrypt(context, messenger.getIdNum()));
        } else {
            param.setCell(messenger.getCell());
            param.setIdNum(messenger.getIdNum());
        }
        if (LoginConfig2.getShowCopyright()) {
            param.setPasswordEncrypt(4)
                    .setNewPassword(AccountUtil.encryptPassword(context, password));
        } else if (LoginConfig2.getOverseas()) {
            param.setPasswordEncrypt(1)
                    .setNewPassword(AccountUtil.encrypt(context, password));
        } else {
            param.setNewPassword(password);
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        // handleResponse returns true only for errno 0 and false for every other value.
        LoginServiceFactory.create(context).forgetPassword(param, new LoginSuccessCallback<BaseLoginSuccessResponse>(view, this, true) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                switch (response.errno) {
                    case 0:
                        // User info is written to LoginStore before onLoginSuccess runs, so code
                        // reached from the success path can already read it.
                        LoginStore.getInstance().setUserInfo(response.getUserInfo());
                        ForgetPasswordPresenter.this.onLoginSuccess(response);
                        break;
                    default:
                        // The fail event is skipped while a user is logged in, but loading is
                        // hidden in both cases.
                        if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
                            new TrackEvent("tone_p_x_login_fail_sw").add("errno", response.errno).send();
                        }
                        ForgetPasswordPresenter.this.view.hideLoading();
                        return false;
                }
                return true;
            }
        });
    }
}
