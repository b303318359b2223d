package app.network;

public interface AccountProvider {

    String getTicket();

    /**
     * City id is a String here but an int in UserInfoProvider.
     */
    String getCityId();

    String getAppVersion();

    /** The app's name for the am-an and user-agent headers. */
    default String getAppName() {
        return device.info2.PackageUtils.getAppName();
    }

    /** The app's channel for the amChannel header. */
    default String getChannel() {
        return com.didi.sdk.util.SystemUtil.getChannelId();
    }
}
