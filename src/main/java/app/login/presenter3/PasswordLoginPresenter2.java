/*
 * Presents a code-verification step built on BaseEmailPresenter. submit stores the view's input
 * text, sends the code, code type and cell through forgetPassword, and maps the reply's errno to
 * the next step. Errno 41004 moves to setting a password, 41012 to email verification, 41006 shows
 * a status-exception prompt and 41015 shows tips. Other errnos show the countdown and are returned
 * unhandled. goBack resubmits through the view, and getChoices extends the base choice list once
 * and caches it in choices.
 */
package app.login.presenter3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import login.api.LoginConfig2;
import login.api.OneLoginFacade;
import app.login.factory.LoginServiceFactory;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.util.PolicyListBuilder;
import app.login.util.RoleDialogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.LoginSuccessCallback;

import java.util.List;

public class PasswordLoginPresenter2 extends BaseEmailPresenter {

    public PasswordLoginPresenter2(@NonNull LoginFlowView loginFlowView, @NonNull Context context) {
        super(loginFlowView, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);

        // The input text is stored before the request; the request itself only sends the code, the
        // code type and the cell.
        messenger.setInputText(view.getInputText());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getPageType())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType());
        // Only the cell is sent here, either encrypted or plain; no ID number, name or ticket is
        // attached.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }
        param.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(false));
        LoginServiceFactory.create(context).forgetPassword(param, new LoginSuccessCallback<BaseLoginSuccessResponse>(view, this, true) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                // The fail event is sent only for a non-zero errno not handled below.
                switch (response.errno) {
                    case 41004:
                        updateLoginState(LoginState.STATE_SET_PWD);
                        break;
                    case 41006:
                        showVerifyStatusException();
                        break;
                    case 41012:
                        updateLoginState(LoginState.STATE_VERIFY_EMAIL);
                        break;
                    case 41015:
                        PasswordLoginPresenter2.this.view.showTips();
                        break;
                    default:
                        if (response.errno != 0) {
                            new TrackEvent("tone_p_x_login_fail_sw").add("errno", response.errno).send();
                        }
                        // The countdown is shown for every errno without its own case, including
                        // 0, since no case handles 0.
                        PasswordLoginPresenter2.this.view.showCountdown();
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Sets up a primary action with the status-exception title, message and acknowledge label. Its
     * click handler only sets the icon resource to 0.
     */
    private void showVerifyStatusException() {
        view.setupPrimaryAction(context.getString(R.string.login_unify_verify_dialog_status_exception_title),
                context.getString(R.string.login_unify_verify_dialog_status_exception_message),
                context.getString(R.string.login_unify_verify_dialog_know_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setIconRes(0);
                    }
                });
    }

    @Override
    public void goBack() {
        // Back is routed to view.onSubmit() rather than a plain back navigation, so the view
        // decides what follows.
        view.onSubmit();
    }

    @Override
    public List<RoleDialogUtils.RoleItem> getChoices() {
        // choices is filled only on the first call. Later calls return the cached list even if
        // login state or the phone flag changes, and the retrieve item is never added twice.
        if (choices == null) {
            choices = super.getChoices();
            // The retrieve choice (id 2) is appended only when no user is logged in and
            // LoginConfig2 reports no phone.
            if (!OneLoginFacade.getStoreApi().isLoggedIn() && !LoginConfig2.getHasPhone()) {
                choices.add(new RoleDialogUtils.RoleItem(2, context.getString(R.string.login_unify_choice_retrieve)));
            }
        }

        return choices;
    }
}
