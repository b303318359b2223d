package login.api;

/**
 * <code>LoginUserInfo</code>
 * <p>
 * 用户信息
 *
 *
 */

public interface LoginUserInfo {

    boolean isLoginValid();

    /**
     * Sets uid, phone, expiry and role together in one call.
     */
    void setUserInfo(String uid, String phone, long expireTime, int role);

    boolean isTokenExpired();

    boolean willExpireIn(long expiresIn);

    String getUid();

    String getPhone();

    String getCountryCode();

    long getExpireTime();

    int getRole();

    boolean isLogin();

    boolean hasRole(int role);

    String getSubAccount();

    String getMainAccount();

    void setSubAccount(String sub);

    /**
     * Takes a phone number as input, unlike the other getters.
     */
    int getAccountType(String phone);

    String getCurrentToken();

    String getToken();

    String getBiometricInfo();
}
