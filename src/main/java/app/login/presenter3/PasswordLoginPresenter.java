/*
 * Runs the password step of login. It builds a password sign-in request from the cell and password
 * held in the shared messenger, sends it, and turns the server's errno into success, a choice
 * dialog, a toast or a captcha step. The loginChoice field links onBackPressed to
 * onLoginChoiceChanged: a back press picks a fallback (face, navigate or SMS) and shows its label
 * as the password error, and a later onLoginChoiceChanged acts on that pick. captchaRequested
 * links a 41002 reply to onCaptchaResult, which retries with the stored password.
 * requestTokenThenLogin fetches a token into requestToken before calling loginWithPassword.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.RequestTokenParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.RequestTokenResponse;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.CaptchaFragment;

import org.foundation.kit.rpc.RpcService;
import login.api.LoginConfig2;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.core.base.state.LoginStateHelper;
import e.g.c1.onekey.OneKeyManager;
import app.login.verify2.PasswordActions;
import app.login.store.LoginStore;
import app.login.view.PasswordView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;
import app.common.util.StringUtils;

import java.io.IOException;

public class PasswordLoginPresenter extends ThirdLoginPresenter<PasswordView> implements PasswordActions {

    /**
     * These are the values loginChoice can hold; its start value 0 matches no case, so
     * onLoginChoiceChanged then only clears the password field.
     */
    public static final int CHOICE_SMS = 1;
    public static final int CHOICE_FACE = 2;
    public static final int CHOICE_NAVIGATE = 3;

    /**
     * Public and static, so this value is shared by every instance instead of being held per
     * presenter.
     */
    public static LoginState initialState = LoginState.STATE_PASSWORD;

    /**
     * Set only by a 41002 reply and cleared by every onCaptchaResult call, so one captcha leads to
     * at most one automatic retry.
     */
    public boolean captchaRequested = false;
    public int loginChoice = 0;
    /**
     * Starts empty and is filled only by requestTokenThenLogin; loginWithPassword sends it only
     * when LoginConfig2.getShowWeb() is true.
     */
    public String requestToken = "";

    public PasswordLoginPresenter(@NonNull PasswordView loginView, @NonNull Context context) {
        super(loginView, context);
    }

    @Override
    public void onForgetPassword() {
        // Moves to the code step under the forgot-password scene and wipes the typed password so
        // it does not stay in the field.
        setLoginScene(LoginScene.SCENE_FORGETPWD);
        updateLoginState(LoginState.STATE_CODE);
        new TrackEvent("pub_newlogin_paswrdinput_foggetpas_ck").send();
        view.setPassword("");
    }

    @Override
    public void onLoginChoiceChanged() {
        // Acts on the value that onBackPressed stored. The navigate choice changes neither scene
        // nor state here; it shows loading and hands control to OneKeyManager.requestPhone.
        switch (loginChoice) {
            case CHOICE_SMS:
                setLoginScene(LoginScene.SCENE_CODE_LOGIN);
                updateLoginState(LoginState.STATE_CODE);

                new TrackEvent("tone_p_x_login_pw_sms_ck").send();
                break;
            case CHOICE_FACE:
                setLoginScene(LoginScene.SCENE_FACE_LOGIN);
                updateLoginState(LoginState.STATE_PRE_FACE);

                TrackEvent.track("tone_p_x_login_face_ck");
                break;
            case CHOICE_NAVIGATE: {
                view.showLoading(null);
                OneKeyManager.requestPhone(view, context);

                break;
            }
        }
        // Runs after every branch, including an unmatched choice, so the password field is always
        // emptied.
        view.setPassword("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Fallbacks are tried in a fixed order: face text first, then an alternative whose
        // login_type is valid and equals 0x10, then SMS when LoginConfig2.getAutoFill() is true.
        // For example, with no face info and an alternative of type 0x10 that has text,
        // loginChoice becomes CHOICE_NAVIGATE and that text is shown.
        if (messenger.getFaceLoginInfo() != null && !StringUtils.isEmpty(messenger.getFaceLoginInfo().text)) {
            String buttonText = messenger.getFaceLoginInfo().text;
            loginChoice = CHOICE_FACE;
            view.showPasswordError(buttonText);
        } else if (messenger.getAlternativeLoginInfo() != null && !TextUtils.isEmpty(messenger.getAlternativeLoginInfo().text)
                && GateKeeperResponse.isValidLoginType(messenger.getAlternativeLoginInfo().login_type)
                && messenger.getAlternativeLoginInfo().login_type == 0x10) {

            String buttonText = messenger.getAlternativeLoginInfo().text;
            loginChoice = CHOICE_NAVIGATE;
            view.showPasswordError(buttonText);

        } else if (LoginConfig2.getAutoFill()) {
            String buttonText = context.getString(R.string.login_unify_login_by_code);
            loginChoice = CHOICE_SMS;
            view.showPasswordError(buttonText);
        } else {
            // loginChoice is not reset here, so any earlier pick stays in place.
            view.showPasswordError(null);
        }
    }

    @Override
    public void onCaptchaResult() {
        // A retry needs all three: this presenter asked for the captcha, CaptchaFragment reports
        // that it passed, and a password is stored. The flag is cleared afterwards in every case.
        if (captchaRequested && CaptchaFragment.captchaPassed && !StringUtils.isEmpty(messenger.getPassword())) {
            loginWithPassword(messenger.getPassword());
        }

        captchaRequested = false;
    }

    @Override
    public void loginWithPassword(final String password) {
        view.hideKeyboard();
        setLoginScene(LoginScene.SCENE_PWD_LOGIN);
        // Stored in the messenger so onCaptchaResult can resend the same password after a captcha.
        messenger.setPassword(password);

        SignInByPasswordParam param = new SignInByPasswordParam(context, getPageType());

        // The cell goes either encrypted or plain, depending on this config flag, never both.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        if (LoginConfig2.getShowWeb()) {
            param.setRequestToken(requestToken);
        }

        // getShowCopyright() wins over getOverseas(). The first gives encrypt flag 4 with
        // encryptPassword, the second flag 1 with encrypt, and otherwise the password is sent as
        // typed with no flag set.
        if (LoginConfig2.getShowCopyright()) {
            param.setPasswordEncrypt(4).setPassword(AccountUtil.encryptPassword(context, messenger.getPassword()));
        } else if (LoginConfig2.getOverseas()) {
            param.setPasswordEncrypt(1).setPassword(AccountUtil.encrypt(context, messenger.getPassword()));
        } else {
            param.setPassword(messenger.getPassword());
        }

        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));

        // handleResponse returns true for every errno it handles itself and false only for errno
        // values not listed below.
        LoginServiceFactory.create(context).signInByPassword(param, new LoginSuccessCallback<BaseLoginSuccessResponse>(view, this, false) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                // Logged for every reply before branching, so failures are counted too.
                new TrackEvent("pub_newlogin_paswrdinput_result_sw")
                        .put("errno", response.errno)
                        .send();

                switch (response.errno) {
                    case 0: {
                        LoginStore.getInstance().setUserInfo(response.getUserInfo());
                        onLoginSuccess(response);
                        return true;
                    }
                    // Although default is written before the other cases, Java still tries every
                    // listed case first. This branch runs only for errno values other than 0,
                    // 41020, 40000, 40004 and 41002, and it is the only one that returns false.
                    default: {
                        PasswordLoginPresenter.this.view.hideLoading();
                        PasswordLoginPresenter.this.view.setPassword("");

                        new TrackEvent("tone_p_x_login_fail_sw")
                                .put("errno", response.errno)
                                .send();
                        return false;
                    }
                    // Offers three buttons: switch to code login, go to forgot-password through
                    // onForgetPassword (which also clears the password and logs the click), or
                    // cancel, which runs nothing.
                    case 41020: {
                        PasswordLoginPresenter.this.view.hideLoading();
                        PasswordLoginPresenter.this.view.setPassword("");
                        PasswordLoginPresenter.this.view.showConfirmDialog(
                                PasswordLoginPresenter.this.view.getBaseActivity(),
                                null,
                                response.error,
                                new LoginDialogUtil.ButtonInfo(
                                        appContext.getString(R.string.login_unify_switch_code_login),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                setLoginScene(LoginScene.SCENE_CODE_LOGIN);
                                                updateLoginState(LoginState.STATE_CODE);
                                            }
                                        }
                                ),
                                new LoginDialogUtil.ButtonInfo(
                                        appContext.getString(R.string.login_unify_switch_forget_pwd),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onForgetPassword();
                                            }
                                        }
                                ),
                                new LoginDialogUtil.ButtonInfo(
                                        appContext.getString(R.string.login_unify_switch_cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // cancel
                                            }
                                        }
                                )
                        );
                        return true;
                    }
                    // Both errno values get the same handling: loading is hidden and the server's
                    // error text is shown as a toast.
                    case 40000:
                    case 40004: {
                        PasswordLoginPresenter.this.view.hideLoading();
                        PasswordLoginPresenter.this.view.showToast2(response.error);
                        return true;
                    }
                    case 41002: {
                        PasswordLoginPresenter.this.view.hideLoading();

                        // Old captcha data is cleared and the captcha is tied to the current cell
                        // before the state switch. captchaRequested then lets onCaptchaResult
                        // retry.
                        PasswordLoginPresenter.this.messenger.setCaptchaData(null);
                        PasswordLoginPresenter.this.messenger.setCaptchaCell(PasswordLoginPresenter.this.messenger.getCell());

                        updateLoginState(LoginState.STATE_CAPTCHA);
                        captchaRequested = true;
                        return true;
                    }
                }
            }
        });
    }

    @Override
    public void requestTokenThenLogin(final String password) {
        // On errno 0 the token is stored and the same password is submitted. Any other errno hides
        // loading and shows the server error, and a network failure hides loading and shows the
        // net-error string.
        RequestTokenParam request = new RequestTokenParam(context, getPageType());
        LoginServiceFactory.create(context).getRequestToken(request, new RpcService.ResponseCallback<RequestTokenResponse>() {
            @Override
            public void onSuccess(RequestTokenResponse response) {
                if (response.errno == 0) {
                    requestToken = response.requestToken;
                    loginWithPassword(password);
                } else {
                    view.hideLoading();
                    view.showError(response.error);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.setVisibility(R.string.login_unify_net_error);
                e.printStackTrace();
            }
        });
    }

    private boolean isSetPasswordState() {
        // Passes null to LoginStateHelper and compares the state it returns with STATE_SET_PWD.
        return LoginState.STATE_SET_PWD == LoginStateHelper.getLoginState(null);
    }
}
