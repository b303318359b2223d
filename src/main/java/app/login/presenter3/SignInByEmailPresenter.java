/*
 * Completes a code sign-in with an email the user types. After a basic check for an @ sign, it
 * sends the email to the sign-in-by-code service, together with the messenger's code, code type
 * and cell and the policy list. On success it saves the session key and finishes login.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;

import app.common.util.StringUtils;
import app.login.callback2.LoginSuccessCallback;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.verify2.ForgetPasswordContract;
import app.login.view.InfoView;
import login.api.LoginConfig2;

public class SignInByEmailPresenter extends ThirdLoginPresenter<InfoView> implements ForgetPasswordContract {
    public SignInByEmailPresenter(@NonNull InfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onSubmit() {
        // Only emptiness and the presence of '@' are checked; e.g. "a@" passes, while "abc" shows
        // the error before any loading starts.
        if (StringUtils.isEmpty(view.getAccountName())
                || !view.getAccountName().contains("@")) {
            view.showError(context.getString(R.string.login_unify_input_right_email));
            return;
        }

        view.showLoading(null);
        messenger.setInputEmail(view.getAccountName());

        SignInByCodeParam param = new SignInByCodeParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setEmail(messenger.getInputEmail());

        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));

        LoginServiceFactory.create(context).signInByCode(param, new LoginSuccessCallback<SignInByCodeResponse>(view, this, true) {
            @Override
            public boolean handleResponse(final SignInByCodeResponse response) {
                // Errors hide loading and return false, so the callback base handles them.
                if (response.errno != 0) {
                    view.hideLoading();
                    return false;
                }

                // The session key is stored before onLoginSuccess so it is already in LoginStore
                // while success handling runs.
                LoginStore.getInstance().setSessionKey(response.getSessionKey());
                onLoginSuccess(response);

                return true;
            }
        });
    }
}
