/*
 * Submits the entered verification code, together with the stored verify session id, to the
 * new-user appeal service. On success it shows a success label, tracks whether voice or SMS was
 * used, and completes login two seconds later. errno 41000 sends the user back to the code step.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import app.core.base.util.ThreadUtils;
import app.login.callback2.BaseNetCallback;
import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;
import app.login.util.TrackEvent;
import app.login.view.LoginFlowView;

public class SecondaryNumberDeletePresenter extends BaseEmailPresenter {
    public SecondaryNumberDeletePresenter(@NonNull  LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying));

        // 将用户输入的验证码数据保存至 messenger
        messenger.setCode(view.getInputText());
        NewUserAppealParam param = new NewUserAppealParam(context, getPageType())
                .setVerifySessionId(LoginStore.getInstance().getVerifySessionId())
                .setCode(messenger.getCode());

        LoginServiceFactory.create(context).newUserAppeal(param, new BaseNetCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(final BaseLoginSuccessResponse response) {
                if (response.errno == 0) {
                    view.setButtonText(context.getString(R.string.login_unify_second_register_success));
                    // Code type 1 is tracked as "voice", and any other value as "sms".
                    String voiceType = messenger.getCodeType() == 1 ? "voice" : "sms";
                    new TrackEvent("pub_secondary_number_delete_success_sw").put("delete_type", voiceType).send();
                    // The two-second delay keeps the success text visible before onLoginSuccess
                    // runs; the response is final so the delayed runnable can use it.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoginSuccess(response);
                        }
                    }, 2000);
                    return true;
                }else if(response.errno == 41000){
                    updateLoginState(LoginState.STATE_CODE);
                    return true;
                }
                // Any other errno returns false, leaving the response to the callback base.
                return false;
            }
        });
    }

    @Override
    public void goBack() {
        // Back is mapped to the view's onSubmit rather than to leaving the page.
        view.onSubmit();
    }
}
