/*
 * Submits a new email address for the account. submit stores the entered text in messenger, then
 * builds a ResetEmailParam with the code, email, code type, LoginStore ticket and the phone,
 * encrypted or plain by getShowNavBar, and posts it to resetEmail. Any nonzero errno restarts the
 * countdown and is returned as not handled. On 0 the email from the response is saved to
 * LoginStore and a one-button dialog is set up.
 */
package app.login.presenter3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.callback2.BaseNetCallback;
import app.login.view.LoginFlowView;

/**
 * 设置邮箱
 */
public class SetEmailPresenter extends BaseEmailPresenter {

    public SetEmailPresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        messenger.setInputText(view.getInputText());
        ResetEmailParam param = new ResetEmailParam(context, getPageType())
                .setCode(messenger.getCode())
                .setEmail(messenger.getEmail())
                .setTicket(LoginStore.getInstance().getTicket())
                .setCodeType(messenger.getCodeType());

        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        LoginServiceFactory.create(context).resetEmail(param, new BaseNetCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response) {
                // Every nonzero code takes this branch, so the success path below runs only for
                // errno 0.
                if (response.errno != 0) {
                    SetEmailPresenter.this.view.showCountdown();
                    return false;
                }
                // The stored email is the one the server sends back, not the value from
                // messenger.getEmail().
                LoginStore.getInstance().setEmail(response.email);
                SetEmailPresenter.this.view.setupPrimaryAction(context.getString(R.string.login_unify_activated_dialog_title),
                        context.getString(R.string.login_unify_activated_dialog_msg),
                        context.getString(R.string.login_unify_str_know_btn), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // setIconRes(-1) waits for the dialog button, unlike
                                // SetCellPresenter, which calls it as soon as the response
                                // succeeds.
                                SetEmailPresenter.this.view.setIconRes(-1);
                            }
                        });
                return true;
            }
        });
    }
}
