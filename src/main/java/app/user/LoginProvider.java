package app.user;

import login.api.LoginPageDelegate;

/**
 * 登录回调及ui调用接口
 */
public interface LoginProvider {

    public String getCityId();

    public default String getCountryCode() {
        return LoginProviderDefaults.defaultCountryCode(this);
    }

    public String getLanguage();

    /**
     * Passed to LoginParams when LoginInitializer.init runs.
     */
    public int getAppId();

    public String getChannel();

    /**
     * An empty value disables the one-key login channel.
     */
    public String getAppKey();

    /**
     * 登录结果回调
     */
    public LoginResultCallback getLoginCallback();

    /**
     * 登出回调
     */
    public LogoutCallback getLogoutCallback();

    public LoginPageDelegate getAccountInfo();

    /**
     * Passed to setUserParams together with the city ID and phone number.
     */
    public default String getSecret() {
        return LoginProviderDefaults.defaultSecret(this);
    }

    /**
     * token 更新回调
     */
    public void onTokenUpdated(String token);

    public String getPhoneNumber();

    public boolean isForeignUser();

    /**
     * 头像地址
     */
    public String getAvatarUrl();

    /** The address of the service agreement the login page links to. */
    public default String getPolicyUrl() {
        return "";
    }

    /** The title of that agreement, shown after "I have read and agree". */
    public default String getPolicyTitle() {
        return "";
    }
}
