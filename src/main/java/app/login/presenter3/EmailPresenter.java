/*
 * Sends two email requests, each carrying the page type and the stored token. submitEmail asks the
 * server to activate the email and starts the view's countdown on errno 0. loadEmailInfo fetches
 * the email and its status, stores the email on the shared messenger, and passes the status and
 * activation time to the view's countdown. In loadEmailInfo, both a non-zero errno and a network
 * failure end the countdown.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.verify2.EmailContract;
import app.login.store.LoginStore;
import app.login.view.SmsCountdownView;
import app.login.callback2.BaseNetCallback;

import java.io.IOException;

public class EmailPresenter extends ThirdLoginPresenter<SmsCountdownView> implements EmailContract {

    public EmailPresenter(@NonNull SmsCountdownView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitEmail() {
        view.showLoading(null);
        SimpleParam loginParam = new SimpleParam(context, getPageType());
        loginParam.setTicket(LoginStore.getInstance().getToken());
        LoginServiceFactory.create(context).activateEmail(loginParam, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                // A non-zero errno changes nothing in the view here and returns false to
                // BaseNetCallback.
                if (response.errno == 0) {
                    EmailPresenter.this.view.onCountdownStart();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadEmailInfo() {
        view.showLoading(null);
        SimpleParam loginParam = new SimpleParam(context, getPageType());
        loginParam.setTicket(LoginStore.getInstance().getToken());
        // email info
        LoginServiceFactory.create(context).getEmailInfo(loginParam, new BaseNetCallback<GetEmailInfoResponse>(view) {
            @Override
            public boolean handleResponse(GetEmailInfoResponse response) {
                if (response.errno == 0) {
                    // The email is written to messenger before the view is updated, so the value
                    // persists beyond this callback.
                    messenger.setEmail(response.email);
                    EmailPresenter.this.view.updateCountdown(response.emailStatus, response.activationTime);
                    return true;
                }
                EmailPresenter.this.view.onCountdownEnd();
                return false;
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                EmailPresenter.this.view.onCountdownEnd();
            }
        });
    }

}
