/*
 * Sets a new password for the account. setPassword puts the ticket from LoginStore and the cell
 * (encrypted when the nav bar is shown) into a SetPasswordParam, encodes the password according to
 * the config flags, and calls setPassword on the login service. Errno 0 refreshes the login state;
 * any other errno is returned unhandled.
 */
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

    @Override
    public void setPassword(String password) {
        SetPasswordParam param = new SetPasswordParam(context, getPageType())
                .setTicket(LoginStore.getInstance().getTicket());
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        if (LoginConfig2.getShowCopyright()) {
            param.setPasswordEncrypt(4).setNewPassword(AccountUtil.encryptPassword(context, password));
        } else if (LoginConfig2.getOverseas()) {
            param.setNewPassword(AccountUtil.encrypt(context, password)).setPasswordEncrypt(1);
        } else {
            param.setNewPassword(password);
        }

        // No user info is stored and no loading is hidden here; success only calls
        // refreshLoginState().
        LoginServiceFactory.create(context).setPassword(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 0:
                        refreshLoginState();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }
}
