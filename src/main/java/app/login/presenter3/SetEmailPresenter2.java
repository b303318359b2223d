/*
 * Saves the user's email after login. submitEmail reads the ticket from LoginStore and the inputs
 * from the view, posts a SetEmailParam, and acts on the errno. Errnos 0 and 41029 both store the
 * returned email: 0 refreshes the login state, while 41029 stays on the page and shows a promo or
 * an error. Errno 51002 sends an event and, like unlisted errnos, returns false.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import app.login.presenter.LoginPresenterImpl;
import app.login.factory.LoginServiceFactory;
import app.login.verify2.SetEmailContract;
import app.login.store.LoginStore;
import app.login.view.EmailSetView;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;

/**
 * 设置邮箱Presenter
 */
public class SetEmailPresenter2 extends LoginPresenterImpl<EmailSetView> implements SetEmailContract {


    public SetEmailPresenter2(@NonNull EmailSetView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitEmail() {
        view.showLoading(null);

        // The ticket is read from LoginStore; the first name comes from getEmailSource and the
        // last name from getCountryCode.
        SetEmailParam param = new SetEmailParam(context, getPageType())
                .setTicket(LoginStore.getInstance().getTicket())
                .setFirstName(view.getEmailSource())
                .setLastName(view.getCountryCode())
                .setNewEmail(view.getEmail())
                .setPromoCode(view.getPromoCode());
        LoginServiceFactory.create(context).setEmail(param,
                new BaseNetCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response) {
                switch (response.errno) {
                    case 41029:
                        LoginStore.getInstance().setEmail(response.email);
                        view.hideLoading();
                        // A non-null promoConfig shows the promo; otherwise the server's error is
                        // shown, or the generic network string when that error is empty.
                        if (response.promoConfig != null) {
                            view.showPromo(response.promoConfig);
                        } else {
                            view.showError(
                                    !TextUtils.isEmpty(response.error) ? response.error :
                                            appContext.getResources().getString(R.string.login_unify_net_error));
                        }
                        return true;
                    case 51002:
                        // The event is sent before returning false, so it fires even though this
                        // method leaves the errno unhandled.
                        new TrackEvent("tone_p_x_email_reg").send();
                        return false;
                    case 0:
                        // Stores the email and then refreshes the login state; unlike 41029, no
                        // message is shown.
                        LoginStore.getInstance().setEmail(response.email);
                        refreshLoginState();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
