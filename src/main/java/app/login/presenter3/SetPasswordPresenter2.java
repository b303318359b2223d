package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import login.api.LoginConfig2;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.LoginPresenterImpl;
import app.login.verify2.PasswordContract;
import app.login.store.LoginStore;
import app.login.view.LoadingBaseView;
import app.login.util.AccountUtil;
import app.login.callback2.BaseNetCallback;

/**
 * 设置密码
 */
public class SetPasswordPresenter2 extends LoginPresenterImpl<LoadingBaseView> implements PasswordContract {

    public SetPasswordPresenter2(@NonNull LoadingBaseView passwordView, @NonNull Context context) {
        super(passwordView, context);
    }

    /**
     * Sends the new password with the stored ticket; this method shows no loading state.
     */
    @Override
    public void setPassword(String password) {
        SetPasswordParam param = new SetPasswordParam(context, getPageType())
                .q(LoginStore.getInstance().getTicket());
        if (LoginConfig2.getShowNavBar()) {
            param.n(AccountUtil.encrypt(context, messenger.g()));
        } else {
            param.m(messenger.g());
        }

        if (LoginConfig2.getShowCopyright()) {
            param.p(4).o(AccountUtil.encryptPassword(context, password));
        } else if (LoginConfig2.getOverseas()) {
            param.o(AccountUtil.encrypt(context, password)).p(1);
        } else {
            param.o(password);
        }

        LoginServiceFactory.create(context).setPassword(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 0:
                        SetPasswordPresenter2.this.view.setIconRes(-1);
                        break;
                    // Every errno except 0 is left unhandled here.
                    default:
                        return false;
                }
                return true;
            }
        });
    }
}
