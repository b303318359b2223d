/*
 * Submits face sign-in. It builds a request from the messenger's face data, code type, code and
 * cell, stores the user info on errno 0, and otherwise restarts the countdown.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;

import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.callback2.LoginSuccessCallback;
import login.api.LoginConfig2;

public class SignInByFacePresenter extends BaseEmailPresenter {

    public SignInByFacePresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        messenger.setInputText(view.getInputText());

        SignInByFaceParam request = new SignInByFaceParam(context, getPageType())
                .setFaceData(messenger.getFaceData())
                .setCodeType(messenger.getCodeType())
                .setCode(messenger.getCode());

        // The cell goes encrypted or plain depending on this flag, the same way as in the code and
        // password presenters.
        if (LoginConfig2.getShowNavBar()) {
            request.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            request.setCell(messenger.getCell());
        }

        request.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));

        view.showLoading(null);

        LoginServiceFactory.create(context).signInByFace(request, new LoginSuccessCallback<SignInByFaceResponse>(view, this, true) {
            @Override
            public boolean handleResponse(SignInByFaceResponse response) {
                // Only errno 0 is handled here and returns true. Every other errno falls through
                // to showCountdown and returns false.
                switch (response.errno) {
                    case 0:
                        LoginStore.getInstance().setUserInfo(response.getUserInfo());
                        onLoginSuccess(response);
                        return true;
                }

                SignInByFacePresenter.this.view.showCountdown();
                return false;
            }
        });
    }
}
