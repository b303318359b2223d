package app.network;

public interface AccountProvider {

    String getTicket();

    /**
     * City id is a String here but an int in UserInfoProvider.
     */
    String getCityId();

    String getAppVersion();
}
