/*
 * Checks a user's identity during password recovery. submit copies the view's name, country code
 * and verify code into messenger as name, last name and ID number. It builds a ForgetPasswordParam
 * from those values plus the stored code and cell, and sends it through forgetPassword. Errno
 * 41004 advances to STATE_SET_PWD and tracks success. Errno 41010 shows the server error or a
 * generic network string and tracks failure. Any other errno is returned unhandled.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import login.api.LoginConfig2;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.verify2.SignInCodeContract;
import app.login.view.AccountInfoView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

/**
 * 身份验证
 */
public class IdCheckPresenter extends ThirdLoginPresenter<AccountInfoView> implements SignInCodeContract {

    public IdCheckPresenter(@NonNull AccountInfoView infoView, @NonNull Context context) {
        super(infoView, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        // The view's country code is stored as the last name and its verify code as the ID number.
        // The param below reads these back from messenger, so this write has to come first.
        messenger.setName(view.getName()).setLastName(view.getCountryCode()).setIdNum(view.getVerifyCode());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setName(messenger.getName())
                .setLastName(messenger.getLastName());
        // With the nav bar shown, the cell and the ID number are sent encrypted; otherwise plain.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            param.setIdNoEncrypted(AccountUtil.encrypt(context, messenger.getIdNum()));
        } else {
            param.setCell(messenger.getCell());
            param.setIdNum(messenger.getIdNum());
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        // Loading is shown before the request, but this callback never hides it on any errno.
        LoginServiceFactory.create(context).forgetPassword(param, new LoginSuccessCallback<BaseLoginSuccessResponse>(view, this, true) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                switch (response.errno) {
                    case 41004:
                        updateLoginState(LoginState.STATE_SET_PWD);
                        new TrackEvent("tone_p_x_idcheck_success_sw").send();
                        break;
                    case 41010:
                        // A null or empty server error falls back to login_unify_net_error, since
                        // TextUtils.isEmpty covers both cases.
                        IdCheckPresenter.this.view.showError(!TextUtils.isEmpty(response.error)
                                ? response.error : context.getResources().getString(R.string.login_unify_net_error));
                        new TrackEvent("tone_p_x_idcheck_fail_sw").send();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }
}
