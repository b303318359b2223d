/*
 * Builds the login options shown on a name-input view and starts logins through them.
 * loadLoginOptions refreshes ChannelRegistry and skips one-key channels. It pulls out the channel
 * matching messenger's selected channel as pendingLogin, shown as a recommended button instead of
 * a list item, and filters the rest by the store's selective mode and allowed ids.
 * retryPendingLogin replays pendingLogin through handleThirdPartyLogin in auto mode, and
 * onAttachUtil navigates to the phone-input state.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;

import app.login.core.base.state.StateNavigator;
import e.g.c1.onekey.OneKeyLoginMethod;
import e.g.c1.onekey.OneKeyManager;
import app.login.presenter3.contract.ThirdPartyContract;
import app.login.store.LoginStore;
import app.login.view.NameInputView;
import app.login.util.TrackEvent;
import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyLoginPresenter extends BaseLoginPresenter<NameInputView> implements ThirdPartyContract {

    /**
     * Set when a channel id matches messenger.getSelectedChannel(). loadLoginOptions never resets it, so a match
     * from an earlier call stays in place.
     */
    public LoginChannel pendingLogin;

    public ThirdPartyLoginPresenter(@NonNull NameInputView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onAttachUtil() {
        StateNavigator.navigate(null, LoginState.STATE_INPUT_PHONE, view);
    }

    @Override
    public List<LoginChannel> loadLoginOptions() {
        // The registry is initialised on every call before its channels are read.
        ChannelRegistry.init();
        List<LoginChannel> options = new ArrayList<>();
        List<LoginChannel> channels = ChannelRegistry.getChannels();
        // With a null channel list the method returns an empty list, and no one-key entry is
        // added.
        if (channels != null) {
            List<String> allowedIds = LoginStore.getInstance().getAllowedChannels();
            for (LoginChannel channel : channels) {
                // One-key channels are never listed individually; a single OneKeyLoginMethod is
                // appended after the loop, so it always comes last.
                if (channel.isOneKey()) {
                    continue;
                }
                // The matching channel is left out of the returned options and shown through
                // setName and showNameError instead.
                if (channel.getId().equals(messenger.getSelectedChannel())) {
                    pendingLogin = channel;
                    view.setName(context.getString(R.string.login_unify_recommend_third_btn, channel.getName()));
                    view.showNameError(channel.getId()); // channelId
                    continue;
                }
                // With selective mode off, or on with a null allowed list, every remaining channel
                // is kept; otherwise only listed ids are. Example: allowed ["a"] with channels a
                // and b keeps only a.
                if (!LoginStore.getInstance().isSelectiveMode()) {
                    options.add(channel);
                } else {
                    if (allowedIds == null) {
                        options.add(channel);
                    } else if (allowedIds.contains(channel.getId())) {
                        options.add(channel);
                    }
                }
            }

            OneKeyLoginMethod oneKeyLoginMethod = new OneKeyLoginMethod(context,
                    this, view, ChannelRegistry.getOneKeyConfig());
            options.add(oneKeyLoginMethod);
        }
        return options;
    }

    @Override
    public void retryPendingLogin() {
        if (pendingLogin != null) {
            handleThirdPartyLogin(pendingLogin, true);
        }
    }

    /**
     * A null channel returns at once without tracking. Any non-null channel is tracked at the end,
     * whether or not it is available. In auto mode the keyboard is hidden and no loading is shown.
     */
    public void handleThirdPartyLogin(LoginChannel channel, boolean auto) {
        if (channel == null) {
            return;
        }

        if (channel.isAvailable()) {
            if (!auto) {
                view.showLoading(null);
            } else {
                view.hideKeyboard();
            }
            if (channel.isOneKey()) {
                OneKeyManager.requestPhone(view, context);
            } else {
                authorizeWithChannel(channel, auto);
            }
        } else {
            // An unavailable channel only gets an error message, and a one-key channel also sends
            // a failure event with error_type getphone.
            if (channel.isOneKey()) {
                view.showError(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
                new TrackEvent("tone_p_x_onekeylogin_fail").addParam("error_type", "getphone").send();
            } else {
                view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            }
        }

        new TrackEvent("tone_p_x_login_social_ck", channel).send();
    }

}
