/*
 * Requests the available verification types for the messenger's scene number and the stored token.
 * errno 0 stores the returned types on messenger and switches to the select-verify-type state.
 * errno 41077 switches to the new-phone state, and any other errno returns false to
 * BaseNetCallback.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.GetVerifyTypesParam;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.verify2.VerifyTypeContract;
import app.login.store.LoginStore;
import app.login.view.SimpleLoginView;
import app.login.callback2.BaseNetCallback;

public class VerifyTypePresenter extends ThirdLoginPresenter<SimpleLoginView> implements VerifyTypeContract {

    public VerifyTypePresenter(@NonNull SimpleLoginView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void fetchVerifyTypes() {
        // Unlike the other presenters, the page type comes from messenger.getSceneNum() rather than
        // getPageType().
        GetVerifyTypesParam loginParam = new GetVerifyTypesParam(context, messenger.getSceneNum());
        loginParam.setTicket(LoginStore.getInstance().getToken());
        view.showLoading(null);
        LoginServiceFactory.create(context).getVerifyTypes(loginParam, new BaseNetCallback<GetVerifyTypesResponse>(view) {
            @Override
            public boolean handleResponse(GetVerifyTypesResponse response) {
                // Only errno 0 and 41077 are handled here; each one changes the login state and
                // returns true.
                switch (response.errno) {
                    case 0:
                        // The types are stored on messenger before updateLoginState is called.
                        messenger.setVerifyTypes(response.getData());
                        updateLoginState(LoginState.STATE_SELECT_VERIFY_TYPE);
                        return true;
                    case 41077:
                        updateLoginState(LoginState.STATE_NEW_PHONE);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

}
