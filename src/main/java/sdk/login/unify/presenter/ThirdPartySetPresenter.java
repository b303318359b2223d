/*
 * Each passport call takes the ticket from LoginStore and the page type. The call shows the
 * loading view, and its callback hides it before checking errno. A successful bind or unbind calls
 * loadAuthList again, so the page shows the passport's new list. Binding runs in two stages: the
 * channel's sign-in first returns a token, then a bind request carries that token. The sign-in's
 * results are posted to the UI thread before they touch the view.
 */
package sdk.login.unify.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.CtrolAuthParam;
import com.didi.unifylogin.base.net.pojo.request.GetAuthListParam;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.callback2.BaseNetCallback;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.store.LoginStore;
import app.login.thirdparty.channel.LoginCallback;
import app.login.thirdparty.channel.LoginChannel;
import app.login.thirdparty.channel.timing.TimingRecord;
import app.login.view.AuthListView;
import app.core.base.util.ThreadUtils;
import sdk.login.unify.presenter.contract.IThirdPartySetPresenter;

/**
 * The third-party binding page's presenter: the passport lists the account's bindings (getAuthList); binding asks the
 * channel's sign-in for a token and hands it to the passport (ctrolAuth "bind"), unbinding tells the passport.
 */
public class ThirdPartySetPresenter extends ThirdLoginPresenter<AuthListView> implements IThirdPartySetPresenter {

    public ThirdPartySetPresenter(@NonNull AuthListView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void loadAuthList() {
        // This loading view is closed by hideLoading in handleResponse, which runs before the
        // errno check, so it closes on a zero or nonzero errno alike.
        view.showLoading(null);
        GetAuthListParam param = new GetAuthListParam(context, getPageType()).setTicket(LoginStore.getInstance().getTicket());
        LoginServiceFactory.create(context).getAuthList(param, new BaseNetCallback<AuthListResponse>(view) {
            @Override
            public boolean handleResponse(AuthListResponse response) {
                view.hideLoading();
                // A nonzero errno returns false and leaves the shown list unchanged.
                if (response.errno != 0) {
                    return false;
                }
                ThirdPartySetPresenter.this.view.showAuthList(response.authList);
                return true;
            }
        });
    }

    @Override
    public void bindThirdParty(final LoginChannel channel) {
        // The sign-in needs the page's activity.
        channel.login(view.getBaseActivity(), new LoginCallback() {
            @Override
            public void onTokenInfo(TimingRecord record) {
            }

            @Override
            public void onTokenSuccess(String token, String openId) {
                // The token may arrive off the UI thread. controlAuth touches the view, so it is
                // posted to the UI thread.
                ThreadUtils.runOnUiThread(() -> controlAuth(channel, "bind", token));
            }

            @Override
            public void onError(Exception e) {
                ThreadUtils.runOnUiThread(() -> view.showError(e.getMessage()));
            }
        });
    }

    @Override
    public void unbindThirdParty(LoginChannel channel) {
        // Unbinding needs no sign-in, so it sends a null token and runs on the caller's thread.
        controlAuth(channel, "unbind", null);
    }

    private void controlAuth(LoginChannel channel, String method, String token) {
        view.showLoading(null);
        CtrolAuthParam param = new CtrolAuthParam(context, getPageType())
                .setAuthChannel(channel.getChannelId())
                .setMethod(method)
                .setIdToken(token)
                .setTicket(LoginStore.getInstance().getTicket());
        LoginServiceFactory.create(context).ctrolAuth(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                view.hideLoading();
                if (response.errno != 0) {
                    return false;
                }
                // The list is reloaded so that the bound or unbound state the page shows comes
                // from the passport.
                loadAuthList();
                return true;
            }
        });
    }
}
