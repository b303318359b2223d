/*
 * Sends a forgot-password email. sendForgetPasswordEmail checks the typed email locally, copies it
 * to the shared messenger, and posts it to the login service with the messenger's code, code type
 * and cell. Errno 41004 moves the flow to the set-password state; any other response makes
 * handleResponse return false.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import app.login.presenter.ThirdLoginPresenter;
import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.verify2.ForgetPasswordContract;
import app.login.view.InfoView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.callback2.LoginSuccessCallback;

/**
 * 忘记密码Presenter
 */
public class ForgotPasswordPresenter extends ThirdLoginPresenter<InfoView> implements ForgetPasswordContract {

    public ForgotPasswordPresenter(@NonNull InfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void sendForgetPasswordEmail() {
        // 前置校验账号是否符合规则
        if (StringUtils.isEmpty(view.getEmail()) || !view.getEmail().contains("@")) {
            view.showError(context.getString(R.string.login_unify_input_right_email));
            return;
        }
        view.showLoading(null);
        // The email is stored on the messenger, and the param reads it back from there.
        messenger.setEmail(view.getEmail());

        ForgetPasswordParam param = new ForgetPasswordParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setEmail(messenger.getEmail());

        // getShowNavBar chooses between the encrypted and the plain cell.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        LoginServiceFactory.create(context).forgetPassword(param, new LoginSuccessCallback<BaseLoginSuccessResponse>(view, this, true) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                if (response.errno == 41004) {
                    updateLoginState(LoginState.STATE_SET_PWD);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
