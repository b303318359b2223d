/*
 * Checks one piece of personal data, such as a name, against the verify session id held in
 * LoginStore. The outcome is logged for types 1 and 6. On success it shows a message and finishes
 * login two seconds later; on failure it sends the view back.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.store.LoginStore;
import app.login.view.EntryView;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.core.base.util.ThreadUtils;

public class VerifyPersonInfoPresenter extends ThirdLoginPresenter<EntryView> {

    public VerifyPersonInfoPresenter(@NonNull EntryView view, @NonNull Context context) {
        super(view, context);
    }

    public void verifyPersonInfo(final String name, final int type) {
        view.showLoading(context.getString(R.string.login_unify_code_verifying));
        // type goes to the server as its decimal string, for example 6 becomes "6", and name is
        // sent as the verify data.
        VerifyPersonInfoParam request = new VerifyPersonInfoParam(context, getPageType())
                .setVerifySessionId(LoginStore.getInstance().getVerifySessionId())
                .setVerifyType(String.valueOf(type))
                .setVerifyData(name);

        LoginServiceFactory.create(context).verifyPersonInfo(request, new BaseNetCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(final BaseLoginSuccessResponse response) {
                // Only types 1 and 6 log a result event; any other type logs nothing.
                if (type == 1) {
                    TrackEvent event = new TrackEvent("pub_passport_mfa_name_result_sw")
                            .put("errno", response.errno);
                    event.send();
                } else if (type == 6) {
                    new TrackEvent("pub_verify_merchant_result_sw")
                            .put("errno", response.errno)
                            .send();
                }

                if (response.errno == 0) {
                    VerifyPersonInfoPresenter.this.view.showSuccess(appContext.getString(R.string.login_unify_verify_success));
                    // onLoginSuccess is delayed 2000 ms so the success message stays visible
                    // first. response is final so the Runnable can capture it.
                    ThreadUtils.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            onLoginSuccess(response);
                        }
                    }, 2000);
                    return true;
                } else {
                    // On any nonzero errno the view goes back and false is returned.
                    VerifyPersonInfoPresenter.this.view.onBack();
                    return false;
                }
            }
        });
    }
}
