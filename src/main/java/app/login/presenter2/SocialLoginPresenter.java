/*
 * Handles a third-party token result for the social login page. On success it shows loading, then
 * calls OneKeyManager.requestPhone for one-key channels or hands other channels to the inherited
 * authorizeWithChannel. On failure it shows a token error string chosen by channel kind.
 */
package app.login.presenter2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;

import app.login.presenter.ThirdLoginPresenter;
import app.login.view.base.LoginBaseView;
import app.login.util.TrackEvent;
import e.g.c1.onekey.OneKeyManager;
import app.login.thirdparty.channel.LoginChannel;

public class SocialLoginPresenter extends ThirdLoginPresenter<LoginBaseView> {

    public boolean loading;

    public SocialLoginPresenter(@NonNull LoginBaseView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void handleTokenResult(LoginChannel channel, boolean isSocialOneKeyPage) {
        // A null channel returns before any tracking event is sent.
        if (channel == null) {
            return;
        }
        if (channel.isSuccess()) {
            // On the social one-key page, inline loading replaces the showLoading(null) used
            // elsewhere.
            if (!isSocialOneKeyPage) {
                view.showLoading(null);
            } else {
                view.showInlineLoading();
            }

            if (channel.isOneKey()) {
                OneKeyManager.requestPhone(view, context);
            } else {
                authorizeWithChannel(channel, isSocialOneKeyPage);
            }
        } else {
            if (channel.isOneKey()) {
                view.showError(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
                // Only one-key failures send a fail event, with error_type set to getphone.
                new TrackEvent("tone_p_x_onekeylogin_fail").add("error_type", "getphone").send();
            } else {
                view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            }
        }
        // This event is sent for every non-null channel, whether getting the token succeeded or
        // failed.
        new TrackEvent("tone_p_x_login_social_ck", channel).send();
    }

    @Override
    public void onIndexChanged(int index) {

    }
}
