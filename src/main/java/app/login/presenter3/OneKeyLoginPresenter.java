/*
 * Presenter for the one-key login page. On attach it routes straight to phone input instead of
 * binding utilities. It lists only non-one-key channels as alternatives, and on next it starts a
 * login on the registry's current channel with a TokenCallback. The continue action is tracked,
 * with the one-key token as supplier, before the shared agreement check.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.utils.LoginState;

import app.login.core.base.state.StateNavigator;
import e.g.c1.onekey.OneKeyManager;
import app.login.store.LoginStore;
import app.login.util.LoginTracker;
import app.login.verify2.OneKeyContract;
import app.login.view.ResetPasswordView;
import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OneKeyLoginPresenter extends BaseLoginPresenter<ResetPasswordView> implements OneKeyContract {
    public OneKeyLoginPresenter(@NonNull ResetPasswordView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onAttachUtil() {
        // Replaces the base binding, so UtilBinder.bind is not called for this presenter.
        StateNavigator.navigate(null, LoginState.STATE_INPUT_PHONE, view);
    }

    @Override
    public void onInputPhone() {
        updateLoginState(LoginState.STATE_INPUT_PHONE);
    }

    @Override
    public List<LoginChannel> getAvailableAccounts() {
        ChannelRegistry.init();
        List<LoginChannel> allowedChannels = new CopyOnWriteArrayList<>();
        List<LoginChannel> allChannels = ChannelRegistry.getChannels();
        if (allChannels != null) {
            List<String> allowed = LoginStore.getInstance().getAllowedChannels();
            for (LoginChannel loginChannel : allChannels) {
                // One-key channels are always left out; other channels pass when filtering is off,
                // when no allow-list exists, or when their id is listed. Unlike the phone page,
                // filtering on with a null allow-list keeps every other channel.
                if (!loginChannel.isOneKey()) {
                   if (!LoginStore.getInstance().isChannelFilterEnabled()) {
                       allowedChannels.add(loginChannel);
                   } else if (allowed == null) {
                       allowedChannels.add(loginChannel);
                   } else if (allowed.contains(loginChannel.getChannelId())) {
                       allowedChannels.add(loginChannel);
                   }
                }
            }
        }
        return allowedChannels;
    }

    @Override
    public void onNextClick() {
        view.hideKeyboard();
        LoginChannel currentChannel = ChannelRegistry.getCurrentChannel();
        // The current channel is read from the registry at click time and handed to the
        // TokenCallback that receives its result.
        currentChannel.login(view.getBaseActivity(), new TokenCallback(currentChannel));
    }

    @Override
    public void checkLoginAndProceed() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplier", OneKeyManager.getToken());
        LoginTracker.getInstance().trackEvent("click", "passport_akey_button_ck", params);
        super.checkLoginAndProceed();
    }
}
