package login.api;

/**
 * <code>LoginUserInfo</code>
 * <p>
 * 用户信息
 *
 *
 */

public interface LoginUserInfo {

    String getPhone();

    String getToken();

    String getUid();

    /** True with a token and a uid. */
    boolean isLoggedIn();

    /** The same as {@link #isLoggedIn()}, under the name older callers use. */
    boolean isLogin();

    /** True while a token is held, whether or not the uid is known yet. */
    boolean hasSession();

    boolean hasRole(int role);

    boolean isNewUser();

    boolean isVerified();

    String getUserName();

    long getUserId();

    String getSecret();

    boolean isTokenExpired(long expire);

    int getRole();

    boolean isLoginValid();

    int getBizIdForNav(String navId);

    void setTicket(String ticket);

    void saveLoginInfo(String phone, String token, long uid, int role);

    String getCountryCode();

    String getFullPhone();

    String getCountryName();

    boolean isBizLogin(int bizId);
}
