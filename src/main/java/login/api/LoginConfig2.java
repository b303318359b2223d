/*
 * Holds the login module's settings as process-wide static fields, each read and written through
 * static getters and setters with no synchronization or validation. Most accessors read or write
 * their field directly. getConfigType, getPrimaryConfig, getSecondaryConfig, getTertiaryConfig and
 * getForceSms first ask sConfigProvider and fall back to stored values only while it is null, so
 * installing a provider overrides setConfigType and setForceSms. setLoggedIn also pushes a true
 * flag into LoginStore. getPageHelper hands out one shared delegate that it rebinds to each
 * caller's messenger.
 */
package login.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.listener.LoginListeners;

import app.login.config2.ConfigSwitch;
import app.login.config2.LawClauseData;
import app.login.store.LoginStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the whole process shares one set of values, and a value written by
 * one caller is what every later reader sees.
 */
public class LoginConfig2 {

    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    /**
     * Booleans default to false unless initialised here; sAutoLoogin, sForceLogin and sShowNoCode
     * start true.
     */
    public static boolean sAutoLoogin = true;
    public static boolean sSMSEnable;
    public static boolean sForceLogin = true;
    public static boolean sHasPhone;
    public static boolean sShowNoCode = true;
    /**
     * Local flag only; setLoggedIn decides when it is also written to LoginStore.
     */
    public static boolean sLoggedIn;
    public static boolean sDebug;
    public static boolean sKickedOut;
    public static boolean sSkipSplash;

    public static boolean sShowTitle = true;
    public static boolean sAutoFill;
    /**
     * Null until setPhoneHistory runs. The setter stores the caller's list object itself, so later
     * changes the caller makes to that list show through getPhoneHistory.
     */
    public static List<String> sPhoneHistory;

    public static boolean sFullScreen;
    /**
     * Android resource ids from the login library's R class. setThemeColor and setThemeStyle
     * overwrite them with whatever int the caller passes.
     */
    public static int sThemeColor = R.color.login_unify_color_common_yellow;
    public static int sThemeStyle = R.style.OneLoginStyle;
    /**
     * Created eagerly, but setPageHelper may replace it with null; getPageHelper then builds a
     * fresh default delegate.
     */
    public static LoginPageDelegate sPageHelper = new LoginPageDelegate();
    /**
     * Stays -1 until setMaxRetry stores another value; getMaxRetry returns it unchanged.
     */
    public static int sMaxRetry = -1;
    public static boolean sShowLogo = true;
    public static boolean sShowBack = true;
    public static boolean sShowAgreement = true;
    public static boolean sShowPrivacy = true;
    public static boolean sShowHelp = true;
    public static boolean sShowSms = true;

    public static boolean sOverseas = false;
    public static boolean sRecordLog = false;
    public static boolean sForceSms = false;

    /**
     * Read by getConfigType only while sConfigProvider is null; the other three config getters
     * never consult it.
     */
    public static ConfigType sConfigType = ConfigType.CONTROL;

    public static boolean sShowNavBar = true;
    public static boolean sShowHeader = true;
    public static boolean sShowTip = false;
    public static boolean sShowWeb = false;
    public static boolean sShowFooter = false;
    public static boolean sShowCopyright = false;
    public static boolean sShowHint = false;
    /**
     * Created once and never reassigned in this class. setBizList refills it in place, so a list
     * reference obtained earlier from getBizList stays current.
     */
    public static List<LawClauseData> sBizList = new ArrayList<>();

    public static String sAppName;
    public static String sAppVersion;
    public static String sChannelId;
    /**
     * Stays -1 until setBizIdFilter stores another value.
     */
    public static int sBizIdFilter = -1;
    public static String sDefaultPhone;
    public static int sLoginScene;
    /**
     * Stays -1 until setErrorCode runs; getErrorCode returns the stored int as is.
     */
    public static int sErrorCode = -1;
    public static String sTempToken;

    /**
     * While non-null, this provider supplies the results of the four config-type getters and
     * getForceSms. Setting it back to null restores the stored fallbacks.
     */
    public static ConfigSwitch sConfigProvider = null;

    /**
     * Null until setPageHook runs; getPageHook returns the same reference.
     */
    public static LoginInfo sPageHook = null;

    public static boolean getSmsEnabled() {
        return sSMSEnable;
    }

    /**
     * Accepts null; the next getPageHelper call then creates a default delegate in its place.
     */
    public static void setPageHelper(LoginPageDelegate pageHelper) {
        LoginConfig2.sPageHelper = pageHelper;
    }

    /**
     * With a provider installed, its SMS config is returned and sConfigType is ignored. For
     * example, after setConfigType(true) this still yields the provider's value rather than
     * TREATMENT.
     */
    public static ConfigType getConfigType() {
        if (sConfigProvider != null) {
            return sConfigProvider.getSmsConfig();
        }
        return sConfigType;
    }

    public static void setForceLogin(boolean isForce) {
        sForceLogin = isForce;
    }

    /**
     * Without a provider the result is always CONTROL, even after setConfigType(true), because
     * sConfigType is not read here.
     */
    public static ConfigType getPrimaryConfig() {
        if (sConfigProvider != null) {
            return sConfigProvider.getOneKeyConfig();
        }
        return ConfigType.CONTROL;
    }

    /**
     * Copies the entries of list into the shared sBizList instead of keeping list itself, so later
     * edits to the caller's list do not reach the config. Because clear runs first, a null list
     * makes addAll throw NullPointerException after the old entries are already gone.
     */
    public static void setBizList(List<LawClauseData> list) {
        sBizList.clear();
        sBizList.addAll(list);
    }

    public static boolean getShowTip() {
        return sShowTip;
    }

    public static void setChannelId(String channelId) {
        sChannelId = channelId;
    }

    public static boolean getShowBack() {
        return sShowBack;
    }

    public static void setBizIdFilter(int biz_id) {
        sBizIdFilter = biz_id;
    }

    public static boolean getShowWeb() {
        return sShowWeb;
    }

    /**
     * The provider's isEnabled result takes precedence over sForceSms, so setForceSms only has an
     * effect while sConfigProvider is null.
     */
    public static boolean getForceSms() {
        if (sConfigProvider != null) {
            return sConfigProvider.isEnabled();
        }
        return sForceSms;
    }

    public static void setTempToken(String token) {
        sTempToken = token;
    }

    public static boolean getSkipSplash() {
        return sSkipSplash;
    }

    /**
     * Same pattern as getPrimaryConfig, but reads the provider's password config; the result is
     * CONTROL when no provider is set.
     */
    public static ConfigType getSecondaryConfig() {
        if (sConfigProvider != null) {
            return sConfigProvider.getPasswordConfig();
        }
        return ConfigType.CONTROL;
    }

    public static boolean getShowFooter() {
        return sShowFooter;
    }


    public static void setShowHint(boolean isShow) {
        sShowHint = isShow;
    }

    public static boolean getShowHint() {
        return sShowHint;
    }

    public static boolean getShowSms() {
        return sShowSms;
    }

    public static boolean getShowHelp() {
        return sShowHelp;
    }

    /**
     * Returns the shared page delegate, creating it if needed, bound to the given messenger.
     */
    public static LoginPageDelegate getPageHelper(FragmentMessenger messenger) {
        // Rebuilds the delegate when setPageHelper was given null, so this method never returns
        // null.
        if (sPageHelper == null) {
            sPageHelper = new LoginPageDelegate();
        }
        // The messenger is rebound on every call, so the shared delegate reports the phone of the
        // most recent caller's messenger and replaces any messenger bound earlier.
        sPageHelper.setMessenger(messenger);
        return sPageHelper;
    }

    public static boolean getShowPrivacy() {
        return sShowPrivacy;
    }

    public static void setShowAgreement(boolean isShow) {
        sShowAgreement = isShow;
    }

    public static void setDebugMode(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean getShowAgreement() {
        return sShowAgreement;
    }

    public static boolean getShowNavBar() {
        return sShowNavBar;
    }

    /**
     * Reads the provider's default config; the result is CONTROL when no provider is set.
     */
    public static ConfigType getTertiaryConfig() {
        if (sConfigProvider != null) {
            return sConfigProvider.getDefaultConfig();
        }
        return ConfigType.CONTROL;
    }

    public static void setShowSms(boolean isShow) {
        sShowSms = isShow;
    }

    public static boolean getDebugMode() {
        return sDebug;
    }

    public static void setThemeStyle(int themeStyle) {
        LoginConfig2.sThemeStyle = themeStyle;
    }

    public static boolean getShowTitle() {
        return sShowTitle;
    }

    public static void setShowTitle(boolean isShow) {
        sShowTitle = isShow;
    }

    public static boolean getShowCopyright() {
        return sShowCopyright;
    }

    public static void setShowHelp(boolean isShow) {
        sShowHelp = isShow;
    }

    public static void setShowPrivacy(boolean isShow) {
        sShowPrivacy = isShow;
    }

    public static boolean getFullScreen() {
        return sFullScreen;
    }

    public static void setAutoFill(boolean autoFill) {
        LoginConfig2.sAutoFill = autoFill;
    }

    public static void setKickedOut(boolean isOut) {
        sKickedOut = isOut;
    }

    public static void setShowCopyright(boolean isShow) {
        sShowCopyright = isShow;
    }

    public static void setLoginScene(int scene) {
        LoginConfig2.sLoginScene = scene;
    }

    public static int getLoginScene() {
        return sLoginScene;
    }

    public static void setFullScreen(boolean fullScreen) {
        sFullScreen = fullScreen;
    }

    public static List<String> getPhoneHistory() {
        return sPhoneHistory;
    }

    public static void setPhoneHistory(List<String> phoneHistory) {
        LoginConfig2.sPhoneHistory = phoneHistory;
    }

    public static boolean getAutoFill() {
        return sAutoFill;
    }

    public static boolean getKickedOut() {
        return sKickedOut;
    }

    public static int getMaxRetry() {
        return sMaxRetry;
    }

    public static void setHasPhone(boolean hasPhone) {
        LoginConfig2.sHasPhone = hasPhone;
    }

    public static boolean getShowLogo() {
        return sShowLogo;
    }

    public static void setMaxRetry(int maxRetry) {
        LoginConfig2.sMaxRetry = maxRetry;
    }

    /**
     * Only true is forwarded to LoginStore. setLoggedIn(false) clears the local flag but does not
     * touch the store's value.
     */
    public static void setLoggedIn(boolean loggedIn) {
        sLoggedIn = loggedIn;
        // propagate the logged-in flag to the store
        if (getLoggedIn()) {
            LoginStore.getInstance().setLoggedIn(true);
        }
    }

    public static void setShowLogo(boolean isShow) {
        sShowLogo = isShow;
    }

    public static void setRecordLog(boolean recordLog) {
        LoginConfig2.sRecordLog = recordLog;
    }

    public static int getErrorCode() {
        return sErrorCode;
    }

    public static boolean getAutoLogin() {
        return sAutoLoogin;
    }

    public static void setPageHook(LoginInfo hook) {
        LoginConfig2.sPageHook = hook;
    }


    /**
     * Writes sAutoLoogin, the field that getAutoLogin reads.
     */
    public static void setAutoLogin(boolean isAutoLogin) {
        LoginConfig2.sAutoLoogin = isAutoLogin;
    }

    public static void setSmsEnabled(boolean enable) {
        LoginConfig2.sSMSEnable = enable;
    }

    /** Whether the login-problem page offers help for a phone that gets no code. */
    public static boolean getShowNoCode() {
        return sShowNoCode;
    }

    public static boolean getHasPhone() {
        return sHasPhone;
    }

    public static void setDefaultPhone(String phone) {
        LoginConfig2.sDefaultPhone = phone;
    }

    public static boolean getLoggedIn() {
        return sLoggedIn;
    }

    public static void setShowTip(boolean showTip) {
        LoginConfig2.sShowTip = showTip;
    }

    public static void setForceSms(boolean force) {
        LoginConfig2.sForceSms = force;
    }

    public static void setShowBack(boolean isShow) {
        sShowBack = isShow;
    }

    public static void setShowWeb(boolean isShow) {
        sShowWeb = isShow;
    }

    /**
     * Maps the boolean to one of two values: true stores TREATMENT and false stores CONTROL.
     */
    public static void setConfigType(boolean treatment) {
        sConfigType = treatment ? ConfigType.TREATMENT : ConfigType.CONTROL;
    }

    public static void setShowFooter(boolean showFooter) {
        LoginConfig2.sShowFooter = showFooter;
    }

    public static void setLanguageCode(String countryCode) {
        LoginConfig2.sLanguageCode = countryCode;
    }

    public static void setLoginListener(LoginListeners.LoginListener callback) {
        sLoginListener = callback;
    }

    public static void setShowHeader(boolean isShow) {
        sShowHeader = isShow;
    }

    public static void setOverseas(boolean overlea) {
        sOverseas = overlea;
    }

    public static void setShowNavBar(boolean showNavBar) {
        sShowNavBar = showNavBar;
    }

    public static void setSessionKey(String sessionKey) {
        LoginConfig2.sSessionKey = sessionKey;
    }

    public static void setErrorCode(int code) {
        sErrorCode = code;
    }

    public static void setThemeColor(int themeColor) {
        sThemeColor = themeColor;
    }

    public static void setAppVersion(String ver) {
        LoginConfig2.sAppVersion = ver;
    }

    public static void setAppName(String appName) {
        LoginConfig2.sAppName = appName;
    }

    public static void setSkipSplash(boolean skipSplash) {
        LoginConfig2.sSkipSplash = skipSplash;
    }

    public static int getThemeStyle() {
        return sThemeStyle;
    }

    public static boolean getForceLogin() {
        return sForceLogin;
    }

    public static boolean getOverseas() {
        return sOverseas;
    }

    public static String getAppName() {
        return sAppName;
    }

    /**
     * Returns the live shared list, not a copy, so a caller that adds or removes entries changes
     * what every other reader sees.
     */
    public static List<LawClauseData> getBizList() {
        return sBizList;
    }

    public static String getDefaultPhone() {
        return sDefaultPhone;
    }

    public static boolean getShowHeader() {
        return sShowHeader;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static int getBizIdFilter() {
        return sBizIdFilter;
    }

    public static void setConfigProvider(ConfigSwitch configProvider) {
        LoginConfig2.sConfigProvider = configProvider;
    }

    public static int getThemeColor() {
        return sThemeColor;
    }

    public static String getTempToken() {
        return sTempToken;
    }

    public static String getLanguageCode() {
        return sLanguageCode;
    }

    public static boolean getRecordLog() {
        return sRecordLog;
    }

    /**
     * These three fields back setSessionKey, setLanguageCode and setLoginListener above; each is
     * null until its setter runs.
     */
    public static String sSessionKey;
    public static String sLanguageCode;
    public static LoginListeners.LoginListener sLoginListener = null;

    public static LoginListeners.LoginListener getLoginListener() {
        return sLoginListener;
    }

    public static LoginInfo getPageHook() {
        return sPageHook;
    }

    public static String getSessionKey() {
        return sSessionKey;
    }

    public static String getChannelId() {
        return sChannelId;
    }

}
