/*
 * Submits a verification code for sign-in. The code, code type and cell from the messenger go into
 * one request, together with a JSON risk blob about the device and whether the code was pasted.
 * The reply's errno leads to success, an email-verification step, tips, or an error with a fresh
 * countdown. getChoices builds the list of other code channels once and caches it.
 */
package app.login.presenter3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.utils.LoginState;

import device.info2.PackageUtils;
import login.api.LoginConfig2;
import app.login.factory.LoginServiceFactory;
import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.util.LoginLogUtils;
import app.login.util.PolicyListBuilder;
import app.login.util.RoleDialogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignInByCodePresenter extends BaseEmailPresenter {

    public SignInByCodePresenter(@NonNull LoginFlowView loginView, @NonNull Context context) {
        super(loginView, context);
    }

    @Override
    public void submit() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying));
        // The view's input is copied into the messenger first, because the request below is built
        // only from messenger values.
        messenger.setInputText(view.getInputText());

        SignInByCodeParam request = new SignInByCodeParam(context, getPageType())
                .setCodeType(messenger.getCodeType())
                .setCode(messenger.getCode());
        if (LoginConfig2.getShowNavBar()) {
            request.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            request.setCell(messenger.getCell());
        }

        request.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));

        // If building the risk JSON throws, the error is only logged and the request is sent
        // without risk info. input_time is always the string "0".
        try {
            boolean fromCopy = view.isChecked();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("model", PackageUtils.getModel(context));// model 设备
            jsonObject.put("os", PackageUtils.getOs(context));// os 操作系统
            jsonObject.put("os_type", "android");// os_type 操作系统类型
            jsonObject.put("device_name", Build.DEVICE);// device_name 设备名称
            jsonObject.put("from_copy", fromCopy);//from_copy 是否粘贴验证码
            jsonObject.put("input_time", "0");//input_time 输入验证码耗时
            request.setRiskInfo(jsonObject.toString());
        } catch (Exception e) {
            LoginLogUtils.log("signInByCode" + Log.getStackTraceString(e));
        }

        LoginServiceFactory.create(context).signInByCode(request, new LoginSuccessCallback<SignInByCodeResponse>(view, this, false) {
            @Override
            public boolean handleResponse(SignInByCodeResponse response) {
                TrackEvent event = new TrackEvent("pub_sms_result_sw")
                        .put("errno", response.errno);
                // uid is added to the event only when it is positive.
                if (response.uid > 0) {
                    event.put("uid", response.uid);
                }
                // Whole seconds since startTime, with integer division. It is recorded only on
                // success and when it lies between 1 and 119: 45 000 ms gives 45, which is kept,
                // while 500 ms gives 0 and 130 000 ms gives 130, which are both dropped.
                long diff = (System.currentTimeMillis() - startTime) / 1000;
                if (response.errno == 0 && (diff > 0 && diff < 120)) {
                    event.put("time", diff);
                }
                event.send();

                switch (response.errno) {
                    case 0:
                        LoginStore.getInstance().setUserInfo(response.getUserInfo());

                        // With LoginConfig2.getRecordLog() on and userType 1, the register-success
                        // text and toast event come before onLoginSuccess runs.
                        if (LoginConfig2.getRecordLog()) {
                            if (SignInByCodePresenter.this.messenger.getUserType() == 1) {
                                SignInByCodePresenter.this.view.hideLoading();
                                SignInByCodePresenter.this.view.setInputType(R.string.login_unify_register_success);

                                new TrackEvent("pub_qj_login_success_toast_sw").send();
                            }
                        }
                        onLoginSuccess(response);
                        return true;
                    case 41012:
                        SignInByCodePresenter.this.view.hideLoading();
                        // The email texts are kept as a string, and null stays null, for use in
                        // the verify-email state.
                        SignInByCodePresenter.this.messenger.setVerifyEmailTexts((response.verifyEmailTexts == null) ? null : response.verifyEmailTexts.toString());
                        updateLoginState(LoginState.STATE_VERIFY_EMAIL);
                        return true;
                    case 41015:
                        SignInByCodePresenter.this.view.hideLoading();
                        SignInByCodePresenter.this.view.showTips();
                        return true;
                    // Any other errno falls back to the net-error string when the server text is
                    // empty and restarts the countdown. It returns true, so this presenter handles
                    // every failure itself.
                    default:
                        SignInByCodePresenter.this.view.hideLoading();
                        SignInByCodePresenter.this.view.showError(!TextUtils.isEmpty(response.error) ?
                                response.error : appContext.getResources().getString(R.string.login_unify_net_error));
                        SignInByCodePresenter.this.view.showCountdown();

                        new TrackEvent("tone_p_x_login_fail_sw")
                                .put("errno", response.errno)
                                .send();
                        return true;
                }
            }
        });
    }

    @Override
    public List<RoleDialogUtils.RoleItem> getChoices() {
        // Built only on the first call. Later calls return the cached list even if the messenger's
        // voice or email data has since changed. The list is empty when WhatsApp is inserted at
        // index 0, so it ends up first either way. The item ids are 4 for WhatsApp, 1 for voice
        // and 3 for email.
        if (choices == null) {
            choices = new ArrayList<>();

            if (ListenerRegistry.getWhatsAppCallback() != null && ListenerRegistry.getWhatsAppCallback().isEnabled() && ListenerRegistry.getWhatsAppCallback().isAvailable()) {
                choices.add(0, new RoleDialogUtils.RoleItem(4, context.getString(R.string.login_unify_choice_whatsapp)));
            }
            if (messenger.supportVoice()) {
                choices.add(new RoleDialogUtils.RoleItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
            if (!TextUtils.isEmpty(messenger.getEmail())) {
                choices.add(new RoleDialogUtils.RoleItem(3, context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return choices;
    }

    @Override
    public void goBack() {
        // Going back here triggers the view's submit action instead of leaving the step.
        view.onSubmit();
    }

}
