/*
 * Signs a user in by face. signInByFace sends the session id and cell from the shared messenger,
 * and the response errno either moves the flow to the code state, saves the user and finishes
 * login, or calls applyFaceSession. applyFaceSession stores the response's session id on the
 * messenger and runs a ListenerRegistry verification. A passing result calls signInByFace again,
 * which picks up that new session id.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.factory.LoginServiceFactory;
import app.login.view.base.LoginBaseView;
import login.api.LoginConfig2;
import e.g.c1.listener.ListenerRegistry;
import app.login.verify.RequestParams;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

/**
 * FaceSignIn
 */
public class FaceSignInPresenter extends ThirdLoginPresenter<LoginBaseView> {

    public FaceSignInPresenter(@NonNull LoginBaseView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * May run several times in one flow, because applyFaceSession calls it after each passed
     * verification; each run rebuilds the param from the messenger.
     */
    public void signInByFace() {
        SignInByFaceParam param = new SignInByFaceParam(context, getPageType())
                .setSessionId(messenger.getSessionId());

        // The cell is sent encrypted when getShowNavBar is true and plain otherwise.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        view.hideKeyboard();
        LoginServiceFactory.create(context)
                .signInByFace(param, new LoginSuccessCallback<SignInByFaceResponse>(view, this, true) {
                    @Override
                    public boolean handleResponse(SignInByFaceResponse response) {
                        // Handled errnos return true; any other errno sends the face failure event
                        // and returns false.
                        switch (response.errno) {
                            case 41000:
                                updateLoginState(LoginState.STATE_CODE);
                                return true;
                            case 0:
                                // User info is saved to the store before onLoginSuccess runs.
                                LoginStore.getInstance().setUserInfo(response.getUserInfo());
                                onLoginSuccess(response);
                                return true;
                            case 41030:
                                // 先完成验证，再重新登录
                                applyFaceSession(response);
                                return true;
                        }
                        TrackEvent.track("tone_p_x_login_face_failtoast");
                        return false;
                    }
                });
    }

    private void applyFaceSession(final SignInByFaceResponse response) {
        // 保存最新的session id
        messenger.setSessionId(response.sessionId);
        // The new session id is sent as the header name and also kept on the messenger, so the
        // repeated sign-in sends it as well.
        RequestParams headerParams = new RequestParams();
        headerParams.setToken(response.accessToken);
        headerParams.setName(response.sessionId);
        // The verification code here comes from getFaceCode, not the SMS code used in the
        // phone-change flow.
        headerParams.setCode(ListenerRegistry.getInstance().getFaceCode());

        ListenerRegistry.getInstance().verify(headerParams, new LoginListeners.ResultListener() {
            @Override
            public void onResult(int i) {
                // Results 0 to 9 start a new sign-in; a result of 0 signs in again, while 10 or -1
                // only send the failure event and do not retry.
                if (i >= 0 && i < 10) {
                    // 验证通过后重新登录
                    signInByFace();
                    return;
                }

                TrackEvent.track("tone_p_x_login_face_failtoast");
            }
        });
    }
}
