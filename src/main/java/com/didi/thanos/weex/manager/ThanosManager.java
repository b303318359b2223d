/*
 * Acts as the process-wide entry point that sets up a Weex runtime for hybrid pages and owns
 * bundle caching and pulling. The constructor obtains a ThanosContext through ServiceLoader2,
 * wires logging, the cache and the default request factory, and hands ConfigCenter a task that
 * reads two remote toggles into the retry fields. init() runs next. It passes the retry flag and
 * failure listener to the engine and installs a foldable-screen split policy. It then starts the
 * engine through ThanosWXEngine, registers built-in and host-supplied modules and components,
 * routes click and appear events to a tracking bridge call, and starts a forced bundle pull. The
 * nested types describe the SDK config, the bundle-update request options and a pluggable
 * navigation title.
 */
package com.didi.thanos.weex.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.extend.adapter.IThanosHttpAdapter;
import com.didi.thanos.weex.extend.adapter.IThanosImgLoaderAdapter;
import com.didi.thanos.weex.extend.module.NavigatorModule;
import com.didi.thanos.weex.extend.module.ThanosPickerModule;
import com.didi.thanos.weex.util.DeviceUtil;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.gcanvas.bridges.weex.GCanvasWeexModule;
import com.taobao.gcanvas.bridges.weex.WXGCanvasWeexComponent;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.base.DevicesNeedListener;
import com.taobao.weex.base.WXSDKInitFailListener;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.config.AutoScanConfigRegister;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import e.h.i.services.ServiceLoader2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThanosManager {

    /**
     * Lazily created singleton; getInstance() creates it under mLock so concurrent first calls
     * share one instance.
     */
    public static ThanosManager mInstance;

    public static final Object mLock = new Object();

    /**
     * Set only as the last step of init(), so repeated init() calls return early once a full run
     * has completed.
     */
    public boolean mInit = false;

    public boolean isConcurrent = false;

    /**
     * Filled from the "thanos_sdk_init_need_retry" toggle by the constructor's ConfigCenter task;
     * init() passes whatever value is stored at that moment, false otherwise, to
     * WXSDKEngine.setInitExtend.
     */
    public boolean needRetry = false;

    /**
     * Stays null unless the "thanos_sdk_should_retry_load" toggle is enabled with a non-empty
     * white_list param; it then holds the fixed-size list produced by Arrays.asList from the
     * comma-split items.
     */
    public List<String> shouldRetryList;

    public ThanosContext mThanosContext;

    public CacheManager mCacheManager;

    public Application mContext;

    public RequestOptionsFactory mRequestFactory;

    /**
     * Created on the first forceUpdate() call; externalUpdate() does nothing until then.
     */
    public PullManager mPullManager;

    /**
     * Stored by init(listener) and handed to the engine in init(); null when the no-argument
     * init() is used directly.
     */
    public WXSDKInitFailListener mWXSDKInitFailListener;

    public static ThanosManager getInstance() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new ThanosManager();
            }
            return mInstance;
        }
    }

    public static class Config {
        public IThanosImgLoaderAdapter imgLoaderAdapter;
        public IThanosHttpAdapter httpAdapter;
        public InitConfig initConfig;

        public IThanosHttpAdapter getHttpAdapter() {
            return httpAdapter;
        }

        public IThanosImgLoaderAdapter getImgLoaderAdapter() {
            return imgLoaderAdapter;
        }

        public InitConfig getInitConfig() {
            return initConfig;
        }

        public static class Builder {
            public IThanosImgLoaderAdapter imgLoaderAdapter;
            public IThanosHttpAdapter httpAdapter;
            public InitConfig initConfig;

            public Builder setImgLoaderAdapter(IThanosImgLoaderAdapter imgLoaderAdapter) {
                this.imgLoaderAdapter = imgLoaderAdapter;
                return this;
            }

            public Builder setHttpAdapter(IThanosHttpAdapter httpAdapter) {
                this.httpAdapter = httpAdapter;
                return this;
            }

            public Builder setInitConfig(InitConfig initConfig) {
                this.initConfig = initConfig;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.imgLoaderAdapter = this.imgLoaderAdapter;
                config.httpAdapter = this.httpAdapter;
                config.initConfig = this.initConfig;
                return config;
            }

        }

    }

    /**
     * The logger is set up first from the ThanosContext, and the context's Application is then
     * shared by CacheManager and ModuleDownloadSP. The retry fields keep their defaults until the
     * ConfigCenter task below has run.
     */
    public ThanosManager() {
        mThanosContext = ServiceLoader2.load(ThanosContext.class).get();
        LogUtil.init(mThanosContext.getLogger());
        mContext = mThanosContext.getAppContext();
        mCacheManager = new CacheManager(mContext);
        mRequestFactory = new DefaultRequestFactory();
        ModuleDownloadSP.initContext(mContext);

        // Any exception while reading the toggles is printed and leaves the fields at their
        // current values: shouldRetryList null and needRetry false if nothing was stored yet.
        ConfigCenter.execute(() -> {
            try {
                ConfigItem retryItem = ConfigCenter.getToggle("thanos_sdk_should_retry_load", false);
                if (retryItem.isEnabled()) {
                    String whiteList = retryItem.getParams().getString("white_list", "");
                    if (!TextUtils.isEmpty(whiteList)) {
                        // For example, a white_list of "a,b" yields the list [a, b]; split keeps
                        // empty middle items, so "a,,b" yields [a, , b].
                        shouldRetryList = Arrays.asList(whiteList.split(","));
                    }
                }
                ConfigItem initRetryItem = ConfigCenter.getToggle("thanos_sdk_init_need_retry", false);
                needRetry = initRetryItem.isEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Idempotent once completed. Retry settings and the split policy are installed before the
     * engine starts so they are in place during engine startup, and modules and components are
     * registered only after it.
     */
    public void init() {

        if (mInit) {
            return;
        }

        WXSDKEngine.setInitExtend(needRetry, mWXSDKInitFailListener);

        WXSDKEngine.setDevicesNeedListener(new DevicesNeedListener() {

            @Override
            public boolean shouldSplit(Context context) {
                // Splitting is considered only when the custom option "foldableDevices" is exactly
                // the string "true". That option reaches the engine through
                // ThanosWXEngine.processOpts, which copies mThanosContext.getOptions(). The
                // context's own policy is preferred and DeviceUtil is the fallback.
                if (!"true".equals(WXEnvironment.getCustomOptions("foldableDevices"))) {
                    return false;
                }
                if (mThanosContext == null) {
                    return DeviceUtil.shouldSplit(context);
                }
                return mThanosContext.shouldSplit(context);
            }
        });

        // Loads the debug tools by reflection; if the class or its static init(Context) is absent,
        // the exception is swallowed and startup continues.
        initDebugTools(mContext);
        ThanosWXEngine.initSDKEngine(mThanosContext.getAppContext(),
                mThanosContext.getThanosConfig(), mThanosContext.getOptions());
        registerModules();
        registerComponents();

        // A click reads dataClickLog and dataClickAttribute, and an appear reads dataExposeLog and
        // dataExposeAttribute. Any other event type sends an empty object. The attribute string is
        // parsed as a JSON object and the result is wrapped as the single argument of
        // Bridge.trackEvent for that instance.
        WXSDKEngine.setOnFireEventListener(new WXSDKEngine.OnFireEventListener() {
            @Override
            public void onFireEvent(String instanceId, String ref, String type,
                                    WXAttr attr) {
                JSONObject jsonObject = new JSONObject();
                if ("click".equals(type)) {
                    jsonObject.put("eventId", attr.get("dataClickLog"));
                    jsonObject.put("params", JSON.parseObject((String) attr.get("dataClickAttribute")));
                } else if ("appear".equals(type)) {
                    jsonObject.put("eventId", attr.get("dataExposeLog"));
                    jsonObject.put("params", JSON.parseObject((String) attr.get("dataExposeAttribute")));
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(jsonObject);
                WXBridgeManager.getInstance().callModuleMethod(instanceId,
                        "Bridge", "trackEvent", jsonArray);
            }
        });
        // mInit is set after the pull starts, so if any earlier step throws, a later init() call
        // runs the whole sequence again.
        forceUpdate();
        mInit = true;
    }

    /**
     * The listener is stored even when init() has already completed, but in that case it never
     * reaches WXSDKEngine.setInitExtend.
     */
    public void init(@NonNull WXSDKInitFailListener mWXSDKInitFailListener) {
        this.mWXSDKInitFailListener = mWXSDKInitFailListener;
        init();
    }

    private void initDebugTools(Context context) {
        try {
            Class<?> clazz = Class.forName("com.didi.thanos.debug.ThanosDevOptions");
            Method weexOptionsInfoMethod = clazz.getMethod("init", Context.class);
            weexOptionsInfoMethod.invoke(null, context);
        } catch (Exception exception) {
        }
    }

    /**
     * Lets a host register one component after startup; a WXException is logged instead of thrown.
     */
    public static void registerComponent(String componentName, Class<? extends WXComponent> clazz) {
        try {
            WXSDKEngine.registerComponent(componentName, clazz);
        } catch (WXException e) {
            LogUtil.log("Register component error", e);
        }

    }

    /**
     * gcanvas is registered before the host map. Because one try wraps the loop, the first
     * WXException skips every remaining host component.
     */
    private void registerComponents() {
        try {
            Map<String, Class<? extends WXComponent>> components = mThanosContext.getComponents();
            WXSDKEngine.registerComponent("gcanvas", WXGCanvasWeexComponent.class);
            if (components != null) {
                for (Map.Entry<String, Class<? extends WXComponent>> entry : components.entrySet()) {
                    String componentName = entry.getKey();
                    Class<? extends WXComponent> clazz = entry.getValue();
                    WXSDKEngine.registerComponent(componentName, clazz);
                }
            }
        } catch (WXException e) {
            LogUtil.log("Register components error", e);
        }

    }

    /**
     * Lets a host register one module after startup; a WXException is logged instead of thrown.
     */
    public static void registerModule(String moduleName, Class<? extends WXModule> clazz) {
        try {
            WXSDKEngine.registerModule(moduleName, clazz);
        } catch (WXException e) {
            LogUtil.log("Register module error", e);
        }

    }

    /**
     * Built-in modules and BindingX go first, then the host map. Any exception, including one from
     * BindingX.register, stops the sequence and skips everything after it.
     */
    private void registerModules() {
        try {
            WXSDKEngine.registerModule("navigator", NavigatorModule.class);
            WXSDKEngine.registerModule("ThanosPicker", ThanosPickerModule.class);
            WXSDKEngine.registerModule("gcanvas", GCanvasWeexModule.class);
            BindingX.register();
            Map<String, Class<? extends WXModule>> modules = mThanosContext.getModules();
            if (modules != null) {
                for (Map.Entry<String, Class<? extends WXModule>> entry : modules.entrySet()) {
                    String moduleName = entry.getKey();
                    Class<? extends WXModule> clazz = entry.getValue();
                    WXSDKEngine.registerModule(moduleName, clazz);
                }
            }
        } catch (Exception e) {
            LogUtil.log("Register modules error", e);
        }
    }

    public void clearBundleCache() {
        mCacheManager.clearCache();
    }

    /**
     * Forwards env to the pull manager only after forceUpdate() has created it.
     */
    public void externalUpdate(String env) {
        if (mPullManager != null) {
            mPullManager.externalStartPull(env);
        }
    }

    /**
     * The first call creates the PullManager and initializes AppStateTracker once. Every call, the
     * first included, then starts a forced pull.
     */
    public void forceUpdate() {
        if (mPullManager == null) {
            mPullManager = new PullManager(mContext);
            AppStateTracker.initialize(mContext);
        }
        mPullManager.forceStartPull();
    }

    public String getBundle(String bundleId, String version) {
        return mCacheManager.getBundle(bundleId, version);
    }

    public Context getContext() {
        return mContext;
    }

    public RequestOptionsFactory getRequestFactory() {
        return mRequestFactory;
    }

    public List<String> getShouldRetryList() {
        return shouldRetryList;
    }

    public ThanosContext getThanosContext() {
        return mThanosContext;
    }

    public boolean isInit() {
        return mInit;
    }

    public void registerLoadListener(ILoadListener listener) {
        ThanosBundleManager.registerLoadListener(listener);
    }

    public void removeLoadListener(ILoadListener listener) {
        ThanosBundleManager.removeLoadListener(listener);
    }

    public boolean isConcurrentScanConfig() {
        return isConcurrent;
    }

    /**
     * The flag is also read by ThanosWXEngine.registerModulesAndComponents during init(), so it
     * must be set before init() to change how plugins are loaded.
     */
    public void setConcurrentScanConfig(boolean concurrentScanConfig) {
        isConcurrent = concurrentScanConfig;
        AutoScanConfigRegister.setConcurrentScanConfig(concurrentScanConfig);
    }

    /**
     * Replaces the factory returned by getRequestFactory(); a null here is returned as is.
     */
    public void setRequestFactory(RequestOptionsFactory factory) {
        mRequestFactory = factory;
    }

    public static class RequestOptions {
        public String url;
        public Map<String, String> params;
    }

    /**
     * Each create() returns new options holding the fixed update endpoint and a new params map
     * with bundle_type "0", so a caller can change its copy without affecting later requests.
     */
    public static class DefaultRequestFactory implements RequestOptionsFactory {
        @Override
        public RequestOptions create() {
            RequestOptions options = new RequestOptions();
            options.url = "https://bundle-server.example/api/bundle/update";
            HashMap<String, String> params = new HashMap<>();
            params.put("bundle_type", "0");
            options.params = params;
            return options;
        }
    }

    public interface RequestOptionsFactory {
        RequestOptions create();
    }

    /**
     * 自定义标题
     */
    public interface TitleOperate {


        /**
         * @param viewRef 标题视图
         * @param title   显示标题
         */
        void setNaviTitle(View viewRef, String title);


        void setNaviMore(View viewRef, String more);


        void setNaviRight(View viewRef, String right);


        void setNaviLeft(View viewRef, String left);

        void clearNaviMore(View viewRef, String more);


        void clearNaviRight(View viewRef, String right);


        void clearNaviLeft(View viewRef, String left);


    }

    /**
     * Pairs a title view with the TitleOperate that updates it; both are null after the
     * no-argument constructor.
     */
    public static class TitleWrapper {
        public View mTitle;
        public TitleOperate mOperate;

        public TitleWrapper() {
        }

        public TitleWrapper(View mTitle, TitleOperate mOperate) {
            this.mTitle = mTitle;
            this.mOperate = mOperate;
        }

        public TitleOperate getOperate() {
            return mOperate;
        }

        public View getTitle() {
            return mTitle;
        }
    }

    /**
     * 自定义标题
     */
    public interface TitleViewFactory {

        TitleWrapper createFactory(Activity activity);
    }

}
