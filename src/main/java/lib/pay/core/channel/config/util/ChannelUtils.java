package lib.pay.core.channel.config.util;

/**
 * The withhold channels this app can sign (those of app/sign/channel/SignChannelFactory) and which of them are cards.
 */
public final class ChannelUtils {

    private static final int[] SIGN_CHANNELS = {133, 134, 136, 144, 150, 161, 162, 169, 192, 194, 405};

    private ChannelUtils() {
    }

    public static boolean isChannelSupported(int channelId) {
        for (int c : SIGN_CHANNELS) {
            if (c == channelId) {
                return true;
            }
        }
        return false;
    }

    /** Card channels show the card number instead of their description once bound. */
    public static boolean isCardChannel(int channelId) {
        return channelId == 150 || channelId == 192 || channelId == 405;
    }
}
