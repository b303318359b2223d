/*
 * Declares the setters through which the host configures the login SDK. They cover switches for
 * which page parts show, test, pre-release and release hosts, and user, region and app identity.
 * They also take listeners, callbacks and extra parameter maps. The interface holds no state and
 * fixes no call order; how each value is kept is left to its implementation.
 */
package login.api;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.unifylogin.listener.LoginListeners;

import app.login.config2.ConfigSwitch;
import app.login.config2.LawClauseData;

import java.util.List;
import java.util.Map;

/**
 * The login SDK's configuration service (OneLoginFacade.getRouterApi()), as LoginConfigApiImpl implements it and
 * LoginInitializer configures it.
 */
public interface LoginConfigApi {

    void setConfigProvider(ConfigSwitch delegate);

    void setShowLogo(boolean show);

    void addGlobalParams(Map<String, Object> params);

    void setTheme(int style);

    void setShowAgreement(boolean show);

    void setMaxRetry(int count);

    void setShowBack(boolean show);

    void setKickedOut(boolean kickOut);

    /**
     * Takes a phone, an app name and an app version, in that order; setErrorAppInfo takes the name
     * and version in the same order after its flag.
     */
    void setAppInfo(String phone, String appName, String appVer);

    void setConfigListener(LoginListeners.ConfigListener listener);

    void setForceSms(boolean enabled);

    /**
     * bizId is annotated as a string resource id, so it takes an R.string value rather than a
     * plain number.
     */
    void setLanguageInfo(@StringRes int bizId, String token, String language);

    void setAutoFill(boolean enabled);

    void putNestedParams(String key, Map<String, String> params);

    /**
     * The first argument is an int, while the other switches in this interface take booleans.
     */
    void setErrorAppInfo(int enabled, String appName, String appVer);

    /**
     * The list is declared non-null; a caller with no clauses should pass an empty list.
     */
    void setBizList(@NonNull List<LawClauseData> list);

    void setChannelInfo(String pid, String token, String language);

    void setOverseas(boolean enabled);

    void setConfigCallback(LoginListeners.ConfigCallback listener);

    void setSmsEnabled(boolean enabled);

    void setSessionKey(String key);

    void setFullScreen(boolean enabled);

    void setLoginListener(LoginListeners.LoginListener listener);

    void setShowHint(boolean show);

    void setShowFooter(boolean show);

    void setShowTitle(boolean show);

    void setThemeStyle(int style);

    void setPreReleaseHost(String host);

    void setRecordLog(boolean enabled);

    void setShowWeb(boolean enabled);

    void setHasPhone(boolean enabled);

    void setThemeColor(int color);

    void setDebugMode(boolean enabled);

    void setPhoneHistory(List<String> list);

    void setCustomHostEnabled(boolean enabled);

    void setSkipSplash(boolean enabled);

    void setConfigType(boolean simple);

    void setShowHeader(boolean show);

    void setTestHost(String host);

    void setShowPrivacy(boolean show);

    void setShowTip(boolean enabled);

    void setAutoLogin(boolean active);

    void setShowNavBar(boolean enabled);

    void setLoggedIn(boolean enabled);

    /**
     * params is declared non-null; eventCode carries no such annotation.
     */
    void addTrackParams(String eventCode, @NonNull Map<String, Object> params);

    void setShowCopyright(boolean enabled);

    void setReleaseHost(String host);

    void setParams(Map<String, Object> params);

    void setForceLogin(boolean login);

    void setGuideEnabled(boolean enabled);

    void setSkipEnabled(boolean enabled);

    void setCountrySelectEnabled(boolean enabled);

    void setAgreementCheckEnabled(boolean enabled);

    /**
     * The three arguments are all strings, so passing them out of order compiles but sets the
     * wrong values; setRegionParams has the same shape.
     */
    void setUserParams(String cityId, String phone, String secret);

    void setRegionParams(String language, String countryCode, String channel);

    void setForeignUser(boolean foreign);
}
