/*
 * Provides the login module's configuration entry points. Almost every method forwards one value
 * to a static setter on LoginConfig2, HostConfig, H5Cache, TrackEvent or ListenerRegistry. The
 * class keeps no mutable state of its own, so all settings live in those holders. Several methods
 * are aliases that reach the same setter, such as setShowTip and setGuideEnabled, or setSkipSplash
 * and setSkipEnabled, so the later call decides. Some setters treat -1 or an empty string as
 * "leave unchanged". The composite methods setUserParams and setRegionParams rely on that by
 * passing null for the parts they must not touch.
 */
package login.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.listener.LoginListeners;

import spi.services.annotation.ModuleInfo2;
import app.login.config.H5Cache;
import app.login.config.HostConfig;
import app.login.config2.ConfigSwitch;
import app.login.config2.LawClauseData;
import e.g.c1.listener.ListenerRegistry;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;

import java.util.List;
import java.util.Map;

/**
 * Instance methods implement LoginConfigApi. The static methods, from setLoginResDataAdapter to
 * setLoginUiAdapter, are called on the class itself and write the same LoginConfig2 state as the
 * instance methods.
 */
@ModuleInfo2(value = LoginConfigApi.class)
public class LoginConfigApiImpl implements LoginConfigApi {
    public static final int LOGIN_TYPE_NONE = 0;
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_EMAIL = 2;

    /**
     * 设置登录结果数据适配器
     *
     * @param hook 适配器
     */
    public static void setLoginResDataAdapter(LoginInfo hook) {
        // String concatenation logs the adapter's toString(), or "null" when hook is null, before
        // LoginConfig2 stores it.
        LoginLogUtils.logWithTag("LoginConfigApi", "setLoginResDataAdapter, adapter: " + hook);
        LoginConfig2.setPageHook(hook);
    }

    /**
     * @param enabled 是否启用
     */
    public static void setLoginDebug(boolean enabled) {
        // The debug switch is stored only through LoginConfig2.setShowSms; no other method in this
        // class writes that setting.
        LoginConfig2.setShowSms(enabled);
    }

    /**
     * @param enabled 是否启用
     * @deprecated 空实现，不做任何处理
     */
    @Deprecated
    public static void setLegacyFlag(boolean enabled) {

    }

    public static void setLoginCountryEnabled(boolean enabled) {
        // Writes LoginConfig2.setShowHelp. setCountrySelectEnabled delegates here, so both methods
        // drive the same setting.
        LoginConfig2.setShowHelp(enabled);
    }

    /**
     * 注册登录 UI 回调
     *
     * @param delegate UI 层回调
     */
    public static void setLoginUiAdapter(LoginPageDelegate delegate) {
        // Installs the UI-layer delegate through LoginConfig2.setPageHelper. Unlike
        // setLoginResDataAdapter, this path writes nothing to the log.
        LoginConfig2.setPageHelper(delegate);
    }

    @Override
    public void setConfigProvider(ConfigSwitch delegate) {
        LoginConfig2.setConfigProvider(delegate);
    }

    /**
     * 设置是否显示 LOGO
     *
     * @param show 显示标志
     */
    @Override
    public void setShowLogo(boolean show) {
        LoginConfig2.setShowLogo(show);
    }

    /**
     * 添加通用埋点信息
     *
     * @param params 埋点参数
     */
    @Override
    public void addGlobalParams(Map<String, Object> params) {
        // A null map is ignored, so a null call keeps whatever global tracking parameters were
        // added earlier.
        if (params != null) {
            TrackEvent.addGlobalParams(params);
        }
    }

    /**
     * 指定登录页皮肤
     *
     * @param style 样式常数
     */
    @Override
    public void setTheme(int style) {
        // Any negative value returns before the theme is touched, so the previously chosen style
        // stays in place.
        if (style <= -1) {
            return;
        }

        // Maps the constant to a style resource and stores it through setThemeStyle, so
        // LoginConfig2 receives a resource id rather than the constant. For example, setTheme(2)
        // stores R.style.LoginStyleGeradualOrange. setTheme(0) and any value of 3 or more, such as
        // 7, fall to the default branch and store R.style.OneLoginStyle.
        switch (style) {
            case 1:
                setThemeStyle(R.style.LoginStyleOrange);
                break;
            case 2:
                setThemeStyle(R.style.LoginStyleGeradualOrange);
                break;
            case 0:
            default:
                setThemeStyle(R.style.OneLoginStyle);
                break;
        }
    }

    /**
     * 设置是否显示协议
     *
     * @param show 显示标志
     */
    @Override
    public void setShowAgreement(boolean show) {
        LoginConfig2.setShowAgreement(show);
    }

    /**
     * 设置最大重试次数
     *
     * @param count 次数
     */
    @Override
    public void setMaxRetry(int count) {
        LoginConfig2.setMaxRetry(count);
    }

    /**
     * 设置是否显示返回按钮
     *
     * @param show 显示标志
     */
    @Override
    public void setShowBack(boolean show) {
        LoginConfig2.setShowBack(show);
    }

    /**
     * 设置用户被踢出标志
     *
     * @param kickOut 踢出标志
     */
    @Override
    public void setKickedOut(boolean kickOut) {
        LoginConfig2.setKickedOut(kickOut);
    }

    /**
     * 设置 APP 信息，空值不覆盖
     *
     * @param phone     默认手机号
     * @param appName   APP 名称
     * @param appVer    版本号
     */
    @Override
    public void setAppInfo(String phone, String appName, String appVer) {
        // Each field is written only when it is non-empty. TextUtils.isEmpty is true for both null
        // and "", so setAppInfo(null, "App", "") updates only the app name and keeps the stored
        // phone and version. setUserParams relies on this when it passes null for the name and
        // version.
        if (!TextUtils.isEmpty(phone)) {
            LoginConfig2.setDefaultPhone(phone);
        }

        if (!TextUtils.isEmpty(appName)) {
            LoginConfig2.setAppName(appName);
        }

        if (!TextUtils.isEmpty(appVer)) {
            LoginConfig2.setAppVersion(appVer);
        }
    }

    /**
     * 设置配置回调
     *
     * @param listener 监听接口
     */
    @Override
    public void setConfigListener(LoginListeners.ConfigListener listener) {
        ListenerRegistry.setConfigListener(listener);
    }

    @Override
    public void setForceSms(boolean enabled) {
        LoginConfig2.setForceSms(enabled);
    }

    /**
     * 设置登录业务场景，-1 和空值不覆盖
     *
     * @param bizId    登录业务 ID
     * @param token    登录 Token
     * @param language 当前语言
     */
    @Override
    public void setLanguageInfo(@StringRes int bizId, String token, String language) {
        // -1 is the only skip value here; 0 and other negative ids are stored as given.
        if (bizId != -1) {
            LoginConfig2.setBizIdFilter(bizId);
        }

        if (!TextUtils.isEmpty(token)) {
            // Shares LoginConfig2.setTempToken and setLanguageCode with setChannelInfo, so
            // whichever of the two runs last with a non-empty value wins.
            LoginConfig2.setTempToken(token);
        }

        if (!TextUtils.isEmpty(language)) {
            LoginConfig2.setLanguageCode(language);
        }
    }

    @Override
    public void setAutoFill(boolean enabled) {
        LoginConfig2.setAutoFill(enabled);
    }

    /**
     * 按 Key 保存嵌套参数
     *
     * @param key    参数 Key
     * @param params 嵌套的业务字段
     */
    @Override
    public void putNestedParams(String key, Map<String, String> params) {
        // Writes straight into H5Cache's shared nested map. Map.put replaces any params already
        // stored under the same key, so the last call for each key wins.
        H5Cache.INSTANCE.getNestedParams().put(key, params);
    }

    @Override
    public void setErrorAppInfo(int enabled, String appName, String appVer) {
        // Only -1 is skipped; any other int, including 0, goes to LoginConfig2.setErrorCode. The
        // name and version checks mirror setAppInfo and write the same two settings.
        if (enabled != -1) {
            LoginConfig2.setErrorCode(enabled);
        }

        if (!TextUtils.isEmpty(appName)) {
            LoginConfig2.setAppName(appName);
        }

        if (!TextUtils.isEmpty(appVer)) {
            LoginConfig2.setAppVersion(appVer);
        }
    }

    /**
     * 设置业务列表
     *
     * @param list 业务列表配置
     */
    @Override
    public void setBizList(@NonNull List<LawClauseData> list) {
        // The list is handed to LoginConfig2 as received; @NonNull only annotates the contract.
        LoginConfig2.setBizList(list);
    }

    /**
     * 设置渠道信息，空值不覆盖
     *
     * @param pid      渠道 ID
     * @param token    登录 Token
     * @param language 当前语言
     */
    @Override
    public void setChannelInfo(String pid, String token, String language) {
        // Empty or null parts are skipped, as in setAppInfo. setRegionParams calls this with a
        // null token, so through that path only the channel and language can change.
        if (!TextUtils.isEmpty(pid)) {
            LoginConfig2.setChannelId(pid);
        }

        if (!TextUtils.isEmpty(token)) {
            LoginConfig2.setTempToken(token);
        }

        if (!TextUtils.isEmpty(language)) {
            LoginConfig2.setLanguageCode(language);
        }
    }

    @Override
    public void setOverseas(boolean enabled) {
        LoginConfig2.setOverseas(enabled);
    }

    /**
     * 设置配置回调
     *
     * @param listener 监听接口
     */
    @Override
    public void setConfigCallback(LoginListeners.ConfigCallback listener) {
        ListenerRegistry.setConfigCallback(listener);
    }

    /**
     * 设置短信验证码是否启用
     *
     * @param enabled 启用标志
     */
    @Override
    public void setSmsEnabled(boolean enabled) {
        LoginConfig2.setSmsEnabled(enabled);
    }

    // 设置 SessionKey
    @Override
    public void setSessionKey(String key) {
        // setUserParams also writes this setting when its secret is non-empty. This method passes
        // the key through even when it is empty or null.
        LoginConfig2.setSessionKey(key);
    }

    @Override
    public void setFullScreen(boolean enabled) {
        LoginConfig2.setFullScreen(enabled);
    }

    /**
     * 设置登录回调
     *
     * @param listener 登录回调
     */
    @Override
    public void setLoginListener(LoginListeners.LoginListener listener) {
        LoginConfig2.setLoginListener(listener);
    }

    /**
     * 设置是否显示提示
     *
     * @param show 显示标志
     */
    @Override
    public void setShowHint(boolean show) {
        LoginConfig2.setShowHint(show);
    }

    /**
     * 设置是否显示页面下方
     *
     * @param show 显示标志
     */
    @Override
    public void setShowFooter(boolean show) {
        LoginConfig2.setShowFooter(show);
    }

    /**
     * 设置是否显示标题
     *
     * @param show 显示标志
     */
    @Override
    public void setShowTitle(boolean show) {
        LoginConfig2.setShowTitle(show);
    }

    /**
     * 设置主题风格
     */
    @Override
    public void setThemeStyle(int style) {
        // Takes a style value as given, with no range check. setTheme sends its mapped resource
        // ids through here.
        LoginConfig2.setThemeStyle(style);
    }

    @Override
    public void setPreReleaseHost(String host) {
        // Host values go to HostConfig rather than LoginConfig2, as do setTestHost, setReleaseHost
        // and setCustomHostEnabled.
        HostConfig.setPreReleaseHost(host);
    }

    @Override
    public void setRecordLog(boolean enabled) {
        LoginConfig2.setRecordLog(enabled);
    }

    @Override
    public void setShowWeb(boolean enabled) {
        LoginConfig2.setShowWeb(enabled);
    }

    @Override
    public void setHasPhone(boolean enabled) {
        LoginConfig2.setHasPhone(enabled);
    }

    @Override
    public void setThemeColor(int color) {
        // -1 means "keep the current colour"; every other value is stored.
        if (color != -1) {
            LoginConfig2.setThemeColor(color);
        }
    }

    @Override
    public void setDebugMode(boolean enabled) {
        LoginConfig2.setDebugMode(enabled);
    }

    /**
     * 设置历史手机号
     *
     * @param list 手机号列表
     */
    @Override
    public void setPhoneHistory(List<String> list) {
        LoginConfig2.setPhoneHistory(list);
    }

    @Override
    public void setCustomHostEnabled(boolean enabled) {
        HostConfig.setCustomHostEnabled(enabled);
    }

    @Override
    public void setSkipSplash(boolean enabled) {
        LoginConfig2.setSkipSplash(enabled);
    }

    @Override
    public void setConfigType(boolean simple) {
        LoginConfig2.setConfigType(simple);
    }

    /**
     * 设置是否显示页面上方
     *
     * @param show 显示标志
     */
    @Override
    public void setShowHeader(boolean show) {
        LoginConfig2.setShowHeader(show);
    }

    @Override
    public void setTestHost(String host) {
        HostConfig.setTestHost(host);
    }

    /**
     * 设置是否显示隐私信息
     *
     * @param show 显示标志
     */
    @Override
    public void setShowPrivacy(boolean show) {
        LoginConfig2.setShowPrivacy(show);
    }

    @Override
    public void setShowTip(boolean enabled) {
        LoginConfig2.setShowTip(enabled);
    }

    /**
     * 设置自动登录
     *
     * @param active 自动登录标志
     */
    @Override
    public void setAutoLogin(boolean active) {
        LoginConfig2.setAutoLogin(active);
    }

    @Override
    public void setShowNavBar(boolean enabled) {
        LoginConfig2.setShowNavBar(enabled);
    }

    @Override
    public void setLoggedIn(boolean enabled) {
        LoginConfig2.setLoggedIn(enabled);
    }

    /**
     * 添加埋点数据，事件编码为空时忽略
     *
     * @param eventCode  埋点的事件编码
     * @param params 存储事件参数的 Map
     */
    @Override
    public void addTrackParams(String eventCode, @NonNull Map<String, Object> params) {
        // A null or empty event code returns before TrackEvent is called, so params is never
        // recorded without a code.
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }

        TrackEvent.addParams(eventCode, params);
    }

    @Override
    public void setShowCopyright(boolean enabled) {
        LoginConfig2.setShowCopyright(enabled);
    }

    /**
     * 设置正式环境 Host
     *
     * @param host 正式 Host
     */
    @Override
    public void setReleaseHost(String host) {
        HostConfig.setReleaseHost(host);
    }

    /**
     * 设置公共参数
     *
     * @param params 公共参数
     */
    @Override
    public void setParams(Map<String, Object> params) {
        // Hands the whole map to H5Cache.setParams. putNestedParams, by contrast, adds one keyed
        // entry to H5Cache's nested map.
        H5Cache.INSTANCE.setParams(params);
    }

    /**
     * 设置强制登录
     *
     * @param login 登录标志
     */
    @Override
    public void setForceLogin(boolean login) {
        LoginConfig2.setForceLogin(login);
    }

    /**
     * 设置是否显示登录引导
     */
    @Override
    public void setGuideEnabled(boolean enabled) {
        // Uses the same setter as setShowTip, so the guide flag and the tip flag are one setting.
        LoginConfig2.setShowTip(enabled);
    }

    @Override
    public void setSkipEnabled(boolean enabled) {
        // Alias of setSkipSplash; both write LoginConfig2.setSkipSplash.
        LoginConfig2.setSkipSplash(enabled);
    }

    @Override
    public void setCountrySelectEnabled(boolean enabled) {
        // Routes through the static setLoginCountryEnabled and ends at LoginConfig2.setShowHelp.
        setLoginCountryEnabled(enabled);
    }

    @Override
    public void setAgreementCheckEnabled(boolean enabled) {
        // Calls the same LoginConfig2.setShowAgreement as setShowAgreement, so the later of the
        // two calls decides.
        LoginConfig2.setShowAgreement(enabled);
    }

    /**
     * 设置用户参数，空值不覆盖：手机号预填到输入页，城市随埋点上报
     */
    @Override
    public void setUserParams(String cityId, String phone, String secret) {
        // Passing null for the name and version makes setAppInfo skip them, so only a non-empty
        // phone is stored as the default phone. For example, setUserParams("12", "", "k") leaves
        // the phone untouched, adds city_id=12 to the global tracking params and stores k as the
        // session key.
        setAppInfo(phone, null, null);
        if (!TextUtils.isEmpty(cityId)) {
            // singletonMap builds a one-entry map that TrackEvent receives, just as
            // addGlobalParams would pass it.
            TrackEvent.addGlobalParams(java.util.Collections.singletonMap("city_id", cityId));
        }
        if (!TextUtils.isEmpty(secret)) {
            LoginConfig2.setSessionKey(secret);
        }
    }

    /**
     * 设置语言与渠道，空值不覆盖
     */
    @Override
    public void setRegionParams(String language, String countryCode, String channel) {
        // The argument order differs from setChannelInfo: channel becomes pid and language stays
        // third. The null token means the stored temp token is kept.
        setChannelInfo(channel, null, language);
        if (!TextUtils.isEmpty(countryCode)) {
            // A non-empty country code is reported as the global tracking parameter country_code.
            TrackEvent.addGlobalParams(java.util.Collections.singletonMap("country_code", countryCode));
        }
    }

    @Override
    public void setForeignUser(boolean foreign) {
        // Alias of setOverseas.
        setOverseas(foreign);
    }
}
