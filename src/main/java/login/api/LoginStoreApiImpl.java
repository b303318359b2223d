/*
 * Implements LoginUserInfo, registered through the ModuleInfo2 annotation, by reading and writing
 * the shared LoginStore singleton. Login state is derived rather than stored: a non-empty token
 * together with a positive uid counts as logged in. The phone, country and full-phone getters
 * return null when that check fails. hasSession checks the token alone, while isBizLogin adds a
 * per-business status check on top of the same two conditions.
 */
package login.api;

import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.country.CountryManager;

import spi.services.annotation.ModuleInfo2;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;

@ModuleInfo2(LoginUserInfo.class)
public class LoginStoreApiImpl implements LoginUserInfo {

    public static final String TAG = "LoginStoreApi";

    @Override
    public String getPhone() {
        if (isLoggedIn()) {
            return LoginStore.getInstance().getPhone();
        }
        return null;
    }

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    @Override
    public String getUid() {
        // String.valueOf turns the numeric uid into text, so this never returns null and an unset
        // uid appears as its number.
        return String.valueOf(LoginStore.getInstance().getUid());
    }

    @Override
    public boolean isLoggedIn() {
        // Example: token "abc" with uid 0 is not logged in, while token "abc" with uid 42 is.
        // Every call also writes a log line.
        final boolean loggedIn = !TextUtils.isEmpty(LoginStore.getInstance().getToken()) && LoginStore.getInstance().getUid() > 0;
        LoginLogUtils.logWithTag(TAG, "cur login sate is: " + loggedIn);
        return loggedIn;
    }

    @Override
    public boolean isLogin() {
        return isLoggedIn();
    }

    @Override
    public boolean hasSession() {
        return !TextUtils.isEmpty(LoginStore.getInstance().getToken());
    }

    @Override
    public boolean hasRole(int role) {
        // Requires exact equality with the stored role.
        return LoginStore.getInstance().getRole() == role;
    }

    @Override
    public boolean isNewUser() {
        return LoginStore.getInstance().isNewUser();
    }

    @Override
    public boolean isVerified() {
        // Only a verify state of exactly 1 counts as verified; any other value returns false.
        return LoginStore.getInstance().getVerifyState() == 1;
    }

    @Override
    public String getUserName() {
        return LoginStore.getInstance().getUserName();
    }

    @Override
    public long getUserId() {
        return LoginStore.getInstance().getUid();
    }

    @Override
    public String getSecret() {
        return LoginStore.getInstance().getSecret();
    }


    @Override
    public boolean isTokenExpired(long expire) {
        // The age is the current time in milliseconds minus the stored token time, so expire must
        // use the same unit. Example: a token saved at 1,000 and checked at 5,000 with expire
        // 3,000 is expired, because 4,000 > 3,000. A null token counts as expired; an empty one
        // does not.
        return getToken() == null || System.currentTimeMillis() - LoginStore.getInstance().getTokenTime() > expire;
    }

    @Override
    public int getRole() {
        return LoginStore.getInstance().getRole();
    }

    @Override
    public boolean isLoginValid() {
        return LoginStore.getInstance().isLoginValid();
    }

    @Override
    public int getBizIdForNav(String navId) {
        int bizId = LoginStore.getInstance().getBizId(navId);
        LoginLogUtils.logWithTag(TAG, "navId " + navId + " getBizId is " + bizId);
        return bizId;
    }

    @Override
    public void setTicket(String ticket) {
        LoginStore.getInstance().setTicket(ticket);
    }

    @Override
    public void saveLoginInfo(String phone, String token, long uid, int role) {
        LoginStore.getInstance().saveLoginInfo(phone, token, uid, role);
    }

    @Override
    public String getCountryCode() {
        if (isLoggedIn()) {
            return CountryManager.getInstance().getCountryCode();
        }
        return null;
    }

    @Override
    public String getFullPhone() {
        if (isLoggedIn()) {
            // getCountryCode and getPhone each run isLoggedIn again, so one call logs the state
            // three times. The two strings are joined with no separator.
            return getCountryCode() + getPhone();
        }
        return null;
    }

    @Override
    public String getCountryName() {
        if (isLoggedIn()) {
            return CountryManager.getInstance().getCountryName();
        }
        return null;
    }


    @Override
    public boolean isBizLogin(int bizId) {
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            LoginLogUtils.log("isBizLogin:" + bizId + ",no login");
            return false;
        }
        if (LoginStore.getInstance().getUid() <= 0) {
            LoginLogUtils.log("isBizLogin:" + bizId + ",no login");
            return false;
        }

        // -1 skips the per-business lookup and reports logged in once the token and uid checks
        // pass.
        if (bizId == -1) {
            LoginLogUtils.log("isBizLogin:" + bizId + "login");
            return true;
        }

        AllBizStatusData.BizInfo bizInfo = LoginStore.getInstance().getBizInfo(bizId);
        if (bizInfo != null) {
            LoginLogUtils.log("isBizLogin bizId:" + bizInfo.getBizId() + ",bizInfo:" + bizInfo.getBizStatus());
        } else {
            LoginLogUtils.log("isBizLogin bizId:" + bizId + ",bizInfo is null");
        }
        // A bizId with no stored info counts as logged in; a known one depends on its isActive
        // result.
        return bizInfo == null || bizInfo.isActive();
    }

}
