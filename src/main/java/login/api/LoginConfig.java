/*
 * Customization interface for the login feature, made entirely of void setters: texts and
 * law-clause content, country limits, request parameters, feature switches and listeners. It has
 * no getters, so values only flow into whatever implements it.
 */
package login.api;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.login.config2.ConfigSwitch;
import app.login.config2.LawClauseData;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * 开放接口定制登录功能
 */
public interface LoginConfig {

    void setLoginPrefix(String prefix);

    void setLimitCountries(List<String> countryList);

    void setSelectedCountryId(int countryId);

    void setContactsLawText(@StringRes int ageId, String url, String content);

    void setLawClauses(@NonNull List<LawClauseData> lawClause);

    void setInputPageTexts(String title, String subTitle, String btnText);

    void setCustomLoginListener(LoginListeners.CustomLoginListener customLogin);

    void setUserName(String Name);

    void setLoginEntry(String login, Map<String, String> params);

    void setCommonParams(Map<String, Object> commonParam);

    void setGuideText(String text, String key,String value);

    /**
     * key is a string resource id as well, while the click key and click value are plain strings.
     */
    void setLawText(@StringRes int key, String clickKey,String clickValue);

    void setTwoStepParams(String key, @NonNull Map<String, Object> param);

    void setEmailMessage(String message);

    void setCodeHint(String hint);

    void setExtraParams(Map<String, Object> params);


    void setNeedLogo(boolean needLogo);

    void setClusterSupport(boolean support);

    void setUpdateCodeTokenTiming(boolean updateCodeTokenTiming);

    void setCodeEmptyValidate(boolean validate);

    void setPasswordEmptyValidate(boolean validate);

    void setPasswordLoginDisabled(boolean isDisable);

    void setCodeLoginDisabled(boolean isDisable);

    void setSkipThirdStepCode(boolean skip);

    void setSearchGroup(boolean group);

    void setThemeColor(@ColorRes int res);

    void setConfigSwitch(ConfigSwitch checkListener);


    void setVoiceEnabled(boolean enable);

    void setIdUiEnabled(boolean enable);

    /**
     * Deprecated, so new callers should not start depending on it.
     */
    @Deprecated
    void setLoginStyle(int style);

    void setSupportThirdParty(boolean enable);

    void setLoginMode(int mode);

    void setShowCountry(boolean enable);

    void setAutoLogin(boolean enable);

    void setOptionListener(LoginListeners.OptionListener listener);

    void setResultListener(LoginListeners.ResultListener listener);

    void setDebugMode(boolean enable);

    void setShowBackButton(boolean enable);

    void setSupportEmail(boolean enable);

    void setSupportSwitchAccount(boolean enable);

    void setShowSkip(boolean enable);

    void setHideKeyboard(boolean enable);

    void setShowLawDialog(boolean enable);

    void setShowLoading(boolean enable);

    void setSupportQuickLogin(boolean enable);

    void setCheckAgreement(boolean enable);

    void setShowCancel(boolean enable);

    void setShowGuide(boolean enable);

    void setSupportBizLogin(boolean enable);
}
