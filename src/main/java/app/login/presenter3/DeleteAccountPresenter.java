/*
 * Submits the entered verification code for account deletion. The request is built from the view's
 * input text, the messenger's code-type text, the stored token and the cell number. errno 0 sets
 * the icon to -1, and any other errno restarts the view's countdown.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;

import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.store.LoginStore;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.callback2.BaseNetCallback;

public class DeleteAccountPresenter extends BaseEmailPresenter {

    public DeleteAccountPresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        // Each setter in the chain must return the parameter object for the next call to apply to
        // it.
        DeleteAccountParam loginParam = new DeleteAccountParam(context,getPageType())
                .setCode(view.getInputText())
                .setCodeType(messenger.getCodeTypeText())
                .setTicket(LoginStore.getInstance().getToken());

        // With the nav-bar flag set, messenger.getCell() goes encrypted through setCellEncrypted(). Otherwise it is
        // sent as-is through setCell(). Only one of the two is ever set.
        if (LoginConfig2.getShowNavBar()) {
            loginParam.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            loginParam.setCell(messenger.getCell());
        }

        LoginServiceFactory.create(context).deleteAccount(loginParam, new BaseNetCallback<DeleteAccountResponse>(view) {
            @Override
            public boolean handleResponse(DeleteAccountResponse response) {
                // errno 0 returns true; any other value calls showCountdown and returns false,
                // leaving the rest of the handling to BaseNetCallback.
                if (response.errno == 0) {
                    view.setIconRes(-1);
                    return true;
                } else {
                    DeleteAccountPresenter.this.view.showCountdown();
                    return false;
                }
            }
        });
    }
}
