/*
 * Sets up the unified login module once, from the application. It hands the LoginProvider to
 * LoginManager, builds LoginParams whose callbacks read the provider, device, role and location at
 * call time, and initialises OneLoginFacade with them. It then registers sign-in channels and
 * configures the router's page options and user data from the provider. Last, it installs the web
 * page route and registers the user bridge adapter. LoginManager's login and logout read the
 * provider stored here.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import com.didi.energy.location.LocationManager;
import com.didi.energy.user.UserBridgeAdapter;
import com.didi.unifylogin.api.LoginCountryEnum;
import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.country.CountryManager;

import app.login.config.AppInfoProvider;
import app.login.store.LoginStore;
import device.info2.PackageUtils;
import login.api.LoginConfigApiImpl;
import login.api.LoginParams;
import login.api.OneLoginFacade;

import app.onekey.channel.ChannelRegistry;
import privacy.consent.PrivacyManager;
import onekey.ali.OneKeyAliLoginHelper;

import app.fusion.FusionBridgeInitializer;

/**
 * 统一登录初始化类。
 */
public class LoginInitializer {

    /** The login pages' web pages (agreement, help, the real-name certification) open in the app's web page. */
    public static void registerWebPages() {
        // Each web page request from the login pages opens FusionWebActivity with the holder's
        // activity, tag and label.
        e.g.c1.listener.ListenerRegistry.setWebViewListener(holder -> com.didi.energy.fusion.FusionWebActivity.start(
                holder.getActivity(), holder.getTag(), holder.getLabel(), false));
    }

    /**
     * 初始化登录模块
     *
     * @param context       应用上下文
     * @param loginProvider 账号数据提供者 {@link LoginProvider} 实例，用于传递应用配置信息
     * @throws IllegalArgumentException 当 provider 为 null 时抛出异常
     */
    public static void init(Context context, final LoginProvider loginProvider) {
        if (loginProvider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }

        // Stored first so that LoginManager can reach the provider's callbacks and avatar address
        // once login starts.
        LoginManager.getInstance().setProvider(loginProvider);

        final LoginParams params = new LoginParams(loginProvider.getAppId());
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        // A null or empty token is not passed on, so onTokenUpdated only receives non-empty
        // values.
        params.onStartListener = info -> {
            if (!TextUtils.isEmpty(info.getToken())) {
                loginProvider.onTokenUpdated(info.getToken());
            }
        };
        params.retryCount = LoginCountryEnum.CHAIN.getCountryId();
        // What the login part's requests and pages say of the app: the provider's ids, the device, the last fix.
        params.appInfo = new AppInfoProvider() {
            // Each method is evaluated on every call, so role, location and city reflect their
            // values at request time, not at init.
            @Override public String getAppKey() { return loginProvider.getAppKey(); }
            @Override public int getAppId() { return loginProvider.getAppId(); }
            @Override public String getVersionName(Context c) { return PackageUtils.getVersionName(c); }
            @Override public int getVersionCode(Context c) { return PackageUtils.getVersionCode(c); }
            @Override public String getChannel() { return loginProvider.getChannel(); }
            @Override public int getRole() { return LoginStore.getInstance().getRole(); }
            @Override public String getPhoneModel(Context c) { return PackageUtils.getPhoneModel(c); }
            @Override public int getCountryId() { return CountryManager.getInstance().getCountryRule().country_id; }
            @Override public String getDeviceId(Context c) { return PackageUtils.getDeviceId(c); }
            @Override public String getLanguage() { return loginProvider.getLanguage(); }
            @Override public double getLat() { return LocationManager.getInstance().getLatitude(); }
            @Override public double getLng() { return LocationManager.getInstance().getLongitude(); }
            @Override public String getMapType() { return "soso"; }
            @Override public int getCityId() { return LocationManager.getInstance().getCityId(); }
        };
        OneLoginFacade.tryInit(context, params);
        // The one-key channel is added, and made the default, only when the stored agreement
        // version is not 1 and the provider has a non-empty app key.
        if (PrivacyManager.getInstance().getStoredAgreementVersion() != 1 && !TextUtils.isEmpty(loginProvider.getAppKey())) {
            // 一键认证
            OneKeyAliLoginHelper aliLoginHelper = new OneKeyAliLoginHelper(context, loginProvider.getAppKey(), true);
            ChannelRegistry.addChannel(aliLoginHelper);
            ChannelRegistry.setDefaultChannel(aliLoginHelper);
        }
        // The third-party sign-in channels the login and binding pages offer.
        ChannelRegistry.addChannel(com.didi.thirdpartylogin.channel.SignInChannels.wechat());
        // The two third-party channels are registered on every init, whatever the one-key check
        // decided.
        ChannelRegistry.addChannel(com.didi.thirdpartylogin.channel.SignInChannels.alipay());
        // Guide, skip and country selection are turned off and the agreement check turned on,
        // before the provider's user and region data are set.
        OneLoginFacade.getRouterApi().setGuideEnabled(false);
        OneLoginFacade.getRouterApi().setSkipEnabled(false);
        OneLoginFacade.getRouterApi().setCountrySelectEnabled(false);
        OneLoginFacade.getRouterApi().setAgreementCheckEnabled(true);
        OneLoginFacade.getRouterApi().setUserParams(loginProvider.getCityId(), loginProvider.getPhoneNumber(), loginProvider.getSecret());
        OneLoginFacade.getRouterApi().setRegionParams(loginProvider.getLanguage(), loginProvider.getCountryCode(), loginProvider.getChannel());
        OneLoginFacade.getRouterApi().setForeignUser(loginProvider.isForeignUser());
        // The agreement the login page asks to accept: its title and its page.
        OneLoginFacade.getRouterApi().setAppInfo(loginProvider.getPolicyTitle(), loginProvider.getPolicyUrl(), null);
        // The account UI adapter is set only when the provider supplies one; with null, nothing is
        // set here.
        if (loginProvider.getAccountInfo() != null){
            LoginConfigApiImpl.setLoginUiAdapter(loginProvider.getAccountInfo());
        }

        registerWebPages();

        // 注册 Bridge 适配器
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", UserBridgeAdapter.class);

    }
}
