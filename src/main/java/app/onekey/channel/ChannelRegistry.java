package app.onekey.channel;

import java.util.ArrayList;
import java.util.List;

import app.login.thirdparty.channel.LoginChannel;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;

/**
 * The login channels the app registered at start (LoginInitializer adds the one-key helper). The login page offers
 * them; the default one-key channel is the one whose prefetched number goes with the gatekeeper request.
 */
public final class ChannelRegistry {

    private static final List<LoginChannel> CHANNELS = new ArrayList<>();
    private static LoginChannel defaultChannel;

    private ChannelRegistry() {
    }

    /** Drops channels whose service can't run on this device. */
    public static synchronized void init() {
        for (int i = CHANNELS.size() - 1; i >= 0; i--) {
            LoginChannel channel = CHANNELS.get(i);
            if (channel instanceof BaseOneKeyHelper && !((BaseOneKeyHelper) channel).isEnvSupported()) {
                CHANNELS.remove(i);
                if (defaultChannel == channel) {
                    defaultChannel = null;
                }
            }
        }
    }

    public static synchronized void addChannel(LoginChannel channel) {
        if (channel != null && !CHANNELS.contains(channel)) {
            CHANNELS.add(channel);
        }
    }

    public static synchronized void setDefaultChannel(LoginChannel channel) {
        defaultChannel = channel;
    }

    public static synchronized List<LoginChannel> getChannels() {
        return new ArrayList<>(CHANNELS);
    }

    /** The third-party sign-in channels (the ones that are not one-key). */
    public static synchronized List<LoginChannel> getThirdPartyLogins() {
        List<LoginChannel> logins = new ArrayList<>();
        for (LoginChannel channel : CHANNELS) {
            if (!channel.isOneKey()) {
                logins.add(channel);
            }
        }
        return logins;
    }

    public static synchronized LoginChannel findByChannel(String channelId) {
        for (LoginChannel channel : CHANNELS) {
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    /** The default channel when it is a one-key one. */
    public static synchronized BaseOneKeyHelper getCurrentChannel() {
        return defaultChannel instanceof BaseOneKeyHelper && CHANNELS.contains(defaultChannel)
                ? (BaseOneKeyHelper) defaultChannel : null;
    }

    /** The one-key channel to use: the default one, else the first registered. */
    public static synchronized BaseOneKeyHelper getOneKeyHelper() {
        BaseOneKeyHelper current = getCurrentChannel();
        if (current != null) {
            return current;
        }
        for (LoginChannel channel : CHANNELS) {
            if (channel instanceof BaseOneKeyHelper) {
                return (BaseOneKeyHelper) channel;
            }
        }
        return null;
    }

    public static BaseOneKeyHelper getOneKeyConfig() {
        return getOneKeyHelper();
    }

    public static synchronized void clear() {
        CHANNELS.clear();
        defaultChannel = null;
    }
}
