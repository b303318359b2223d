/*
 * Verifies personal details to finish sign-in. submit copies three view inputs into the shared
 * messenger and builds a SignInByCodeParam from them plus the messenger's code and cell, then
 * posts it. A zero errno saves the login response and completes login, and errno 41010 shows the
 * server's error. Other errnos hide loading and return false.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;

import app.login.presenter.ThirdLoginPresenter;
import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.verify2.SignInCodeContract;
import app.login.store.LoginStore;
import app.login.view.AccountInfoView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

/**
 * 校验个人信息Presenter
 */
public class IdCheckPresenter2 extends ThirdLoginPresenter<AccountInfoView> implements SignInCodeContract {

    public IdCheckPresenter2(@NonNull AccountInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        // The last name comes from the view's getCountryCode and the ID number from getVerifyCode;
        // the param below reads them back from the messenger.
        messenger.setName(view.getName())
                .setLastName(view.getCountryCode())
                .setIdNum(view.getVerifyCode());

        SignInByCodeParam param = new SignInByCodeParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setName(messenger.getName())
                .setLastName(messenger.getLastName());
        // Cell and ID number are both encrypted when getShowNavBar is true and both plain
        // otherwise; name and last name are sent plain in either case.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            param.setIdNoEncrypted(AccountUtil.encrypt(context, messenger.getIdNum()));
        } else {
            param.setCell(messenger.getCell());
            param.setIdNum(messenger.getIdNum());
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        LoginServiceFactory.create(context)
                .signInByCode(param, new LoginSuccessCallback<SignInByCodeResponse>(view, this, false) {
            @Override
            public boolean handleResponse(SignInByCodeResponse response) {
                switch (response.errno) {
                    case 41010:
                        view.hideLoading();
                        view.showError(
                                !TextUtils.isEmpty(response.error) ? response.error
                                        : appContext.getResources().getString(R.string.login_unify_net_error));
                        new TrackEvent("tone_p_x_idcheck_fail_sw").send();
                        return true;
                    // 登录成功
                    case 0:
                        // The login response is saved together with the messenger before
                        // onLoginSuccess runs, and the success event follows.
                        LoginStore.getInstance().saveLoginResponse(response, messenger);
                        onLoginSuccess(response);
                        new TrackEvent("tone_p_x_idcheck_success_sw").send();
                        return true;

                    default:
                        // Unlisted errnos hide loading and return false.
                        view.hideLoading();
                        return false;
                }
            }
        });
    }
}
