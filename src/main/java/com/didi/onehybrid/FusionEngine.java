package com.didi.onehybrid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.didi.onehybrid.internalmodules.HttpModule;
import com.didi.onehybrid.internalmodules.StaticModule;

import com.didichuxing.omega.sdk.Omega;

import app.fusion.log.FusionLogger;
import app.fusion.setting.BridgeSetting;
import app.fusion.setting.OfflineBundleSetting;
import app.hybrid.fusion.business.resource.cache.CallbackConfig;
import app.web.api.client.WebViewWrapper;
import hybrid.base.info.InfoProvider;
import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.FusionSettingEngine;
import app.fusion.setting.HybridDelegate;
import app.fusion.setting.ResourceSetting;
import app.fusion.setting.style.HybridStyle;
import app.fusion.style.ThirdPageReminderData;
import e.g.j0.jsbridge.JsBridgeRegistry;

/**
 * The web engine: holds the application, the settings it was started with (business agent, bridge
 * hooks, resource rules) and exports bridge modules to pages through {@link JsBridgeRegistry}.
 */
public final class FusionEngine {

    private static final FusionEngine INSTANCE = new FusionEngine();

    private static Application sApplication;
    private static FusionSettingEngine sSettings = FusionSettingEngine.DEFAULT;
    /** The business setting in force; PayWebViewTask swaps it by reflection while the pay web screen lives. */
    private static FusionBusinessSetting sBusinessAgent = FusionBusinessSetting.DEFAULT;
    private static HybridDelegate sDelegate;
    private static boolean sDebugMode;

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    /** Starts the engine once per process; a later call replaces the settings. */
    public static void init(Application app, FusionSettingEngine settings) {
        sApplication = app;
        sSettings = settings != null ? settings : FusionSettingEngine.DEFAULT;
        sBusinessAgent = sSettings.fusionBusinessSetting();
        sDelegate = new HybridDelegate.DefaultDelegate(app);
        if (sSettings.sFusionLogger() != null) {
            FusionLogger.INSTANCE.setLogger(sSettings.sFusionLogger());
        }
        sBusinessAgent.onAttach(app);
        // the engine's own modules, under their class names (HttpModule.TAG)
        registerModule(HttpModule.TAG, HttpModule.class);
        registerModule(StaticModule.class.getSimpleName(), StaticModule.class);
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static FusionSettingEngine getSettings() {
        return sSettings;
    }

    /** Exports a module class to pages under a name; pages opened later find it. */
    public static void registerModule(String name, Class<?> moduleClass) {
        JsBridgeRegistry.registerModule(name, moduleClass);
    }

    public static HybridDelegate getDelegate() {
        if (sDelegate == null) {
            sDelegate = new HybridDelegate.DefaultDelegate(sApplication);
        }
        return sDelegate;
    }

    /** The hosts whose pages may navigate on without the third-party check (setting {@code getUrlWhitelist}). */
    public static Set<String> getTrustedHosts() {
        Set<String> hosts = new LinkedHashSet<>();
        List<String> list = sBusinessAgent.getUrlWhitelist();
        if (list != null) {
            for (String h : list) {
                if (!TextUtils.isEmpty(h)) {
                    hosts.add(h.trim());
                }
            }
        }
        return hosts;
    }

    /** Decides a bridge call from a page whose host is not on the whitelist (the business setting in force). */
    public FusionBusinessSetting getWhiteListChecker() {
        return sBusinessAgent;
    }

    public static Object getAttribute(String key) {
        return sSettings.getExtraAttrs().get(key);
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static Settings getSettingsView() {
        return Settings.INSTANCE;
    }

    /** The settings as the engine's older callers read them. */
    public static final class Settings {
        static final Settings INSTANCE = new Settings();

        /** The business agent's rules. */
        public Business business() {
            return Business.INSTANCE;
        }

        /** The resource rules. */
        public Resource resource() {
            return Resource.INSTANCE;
        }

        /** The bridge hooks run around each page call. */
        public BridgeSetting bridgeSetting() {
            return sSettings.bridgeSetting();
        }

        /** The offline bundle rules. */
        public Offline offline() {
            return Offline.INSTANCE;
        }
    }

    /** Reads the offline bundle setting. */
    public static final class Offline {
        static final Offline INSTANCE = new Offline();

        /** The engine's version, as pages and reports see it. */
        public String getEngineVersion() {
            return ENGINE_VERSION;
        }

        /** How many bundle downloads may run at once. */
        public int getDownloadConcurrency() {
            return 4;
        }

        /** Where bundles and cached resources are kept. */
        public String getCacheDirPath() {
            return sApplication == null ? "" : new java.io.File(sApplication.getCacheDir(), "fusion").getPath();
        }

        /** Whether this page may be served from an offline bundle. */
        public boolean isUrlOfflineOpen(String url) {
            OfflineBundleSetting setting = sSettings.offlineBundleSetting();
            return setting != null && setting.isUrlOfflineOpen(url);
        }

        /** The offline bundle's resource interceptor, if the setting has one. */
        public CallbackConfig getInterceptor() {
            OfflineBundleSetting setting = sSettings.offlineBundleSetting();
            return setting == null ? null : setting.getWebSetting();
        }

        /** The bundle server's address. */
        public String getHybridUrl() {
            OfflineBundleSetting setting = sSettings.offlineBundleSetting();
            return setting == null ? "" : setting.getHybridUrl();
        }
    }

    /** The engine's version. */
    public static final String ENGINE_VERSION = "2.0.0";

    /** The resource interceptors of the setting in force (the resource setting's, then the offline bundle's). */
    public List<CallbackConfig> getResourceInterceptors() {
        List<CallbackConfig> list = new java.util.ArrayList<>();
        CallbackConfig resource = Resource.INSTANCE.getInterceptor();
        if (resource != null) {
            list.add(resource);
        }
        CallbackConfig offline = Offline.INSTANCE.getInterceptor();
        if (offline != null) {
            list.add(offline);
        }
        return list;
    }

    /** Reports what a page's load went through (the performance report's answer). */
    public static void reportInfo(InfoProvider info) {
        Map<String, Object> attrs = new java.util.HashMap<>();
        attrs.put("name", info.getName());
        attrs.put("type", info.getType());
        attrs.put("status", info.getStatusCode());
        attrs.put("error", info.getErrorCode());
        attrs.put("duration", info.getDuration());
        attrs.put("ts", info.getTimestamp());
        Omega.trackEvent("tech_fusion_page_info", attrs);
    }

    /** Reads the business setting in force (which may be swapped at run time). */
    public static final class Business {
        static final Business INSTANCE = new Business();

        /** Whether pages of this host may call the bridge and open scheme jumps. */
        public boolean handleSchemeJump(Context context, String hostOrUrl) {
            return !TextUtils.isEmpty(hostOrUrl) && sBusinessAgent.handleSchemeJump(context != null ? context : sApplication, hostOrUrl);
        }

        /** Whether the page at this URL may open other apps' schemes. */
        public boolean isInterceptUrl(String url) {
            return !TextUtils.isEmpty(url) && sBusinessAgent.isInterceptUrl(url);
        }

        /** Whether this one call is let through although the page's host is not on the whitelist. */
        public boolean shouldInterceptCall(Context context, String url, String funcName) {
            return sBusinessAgent.shouldInterceptCall(context != null ? context : sApplication, url, funcName == null ? "" : funcName);
        }

        public void onUrlParams(String url, Map<String, String> params) {
            sBusinessAgent.onUrlParams(url, params);
        }

        public String rewriteUrl(String url) {
            return sBusinessAgent.rewriteUrl(url);
        }

        public String getBusinessUA() {
            return sBusinessAgent.getBusinessUA();
        }

        public Map<String, String> getCommonHeaders() {
            return sBusinessAgent.getCommonHeaders();
        }
    }

    /** Reads the resource setting. */
    public static final class Resource {
        static final Resource INSTANCE = new Resource();

        /** Whether images are held back while a page loads. */
        public boolean isNeedBlockImage() {
            ResourceSetting setting = sSettings.resourceSetting();
            return setting != null && setting.isNeedBlockImage();
        }

        /** MIME types cached besides the defaults. */
        public Set<String> getAddCacheMimeTypes() {
            ResourceSetting setting = sSettings.resourceSetting();
            return setting == null ? java.util.Collections.<String>emptySet() : setting.getAddCacheMimeTypes();
        }

        /** The resource setting's own interceptor. */
        public CallbackConfig getInterceptor() {
            ResourceSetting setting = sSettings.resourceSetting();
            return setting == null ? null : setting.getWebSetting();
        }

        /** MIME types never cached. */
        public Set<String> getRemoveCacheMimeTypes() {
            ResourceSetting setting = sSettings.resourceSetting();
            return setting == null ? java.util.Collections.<String>emptySet() : setting.getRemoveCacheMimeTypes();
        }

        /** Whether this resource of the page is left to the network. */
        public boolean shouldIgnoreResource(WebViewWrapper webView, String url) {
            ResourceSetting setting = sSettings.resourceSetting();
            return setting != null && setting.shouldIgnoreResource(webView, url);
        }
    }

    public Config getConfig() {
        return Config.INSTANCE;
    }

    /** The third-party page reminder as the business setting gives it. */
    public static final class Config {
        static final Config INSTANCE = new Config();

        public boolean isThirdPageReminderEnabled() {
            return sApplication != null && !TextUtils.isEmpty(getStyle(sApplication).getReminderText());
        }

        public HybridStyle getStyle(Context context) {
            ThirdPageReminderData data = sBusinessAgent.getThirdPageReminderData(context);
            if (data instanceof HybridStyle) {
                return (HybridStyle) data;
            }
            HybridStyle style = new HybridStyle();
            style.setReminderText(data.getReminderText());
            style.setTextColor(data.getTextColor());
            style.setStartColor(data.getStartColor());
            style.setEndColor(data.getEndColor());
            return style;
        }
    }
}
