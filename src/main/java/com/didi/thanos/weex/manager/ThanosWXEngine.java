/*
 * Performs the one-time Weex SDK startup for ThanosManager.init(). It starts an engine-init
 * tracker, copies custom options into the engine, builds an InitConfig from the supplied config or
 * from defaults, installs exception, log and statistics hooks, and loads plugin modules and
 * components. The static fields are shared by these steps and by the callbacks. The sTracker
 * started in trackBegin is ended either by the JS exception hook on init failure or by
 * onJsFrameworkReady on success. Any Throwable during startup is logged rather than rethrown.
 */
package com.didi.thanos.weex.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.didi.crossplatform.track.model.EngineItem;
import com.didi.thanos.weex.extend.adapter.ApmGenerator;
import com.didi.thanos.weex.extend.adapter.IThanosHttpAdapter;
import com.didi.thanos.weex.extend.adapter.ThanosHttpAdapter;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.util.ThanosOmegaReporter;
import com.taobao.weex.IWXStatisticsListener;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.ICrashInfoReporter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.utils.WXLogUtils;

import lib.hybrid.monitor.tracker.Tracker;
import lib.hybrid.monitor.tracker.model.TrackerParams;

import java.util.HashMap;
import java.util.Locale;

public final class ThanosWXEngine {

    public static ThanosManager.Config sConfig;
    public static Application sApplication;
    public static Tracker sTracker;

    public static void initSDKEngine(Application application,
                                     ThanosManager.Config config,
                                     HashMap<String, String> options) {
        // Returns at once when the JS framework is already initialised, so a second call neither
        // rebuilds the config nor replaces the tracker.
        if (WXEnvironment.JsFrameworkInit) {
            return;
        }
        try {
            // trackBegin runs first so sTracker exists before the hooks installed by initFramework
            // can call it. sApplication and sConfig are assigned before initFramework and
            // registerModulesAndComponents read them.
            trackBegin();
            sApplication = application;
            sConfig = config;
            processOpts(options);
            initFramework();
            registerModulesAndComponents();
        } catch (Throwable e) {
            LogUtil.log("ThanosWXEngine initSDKEngine failed!", e);
        }
    }

    /**
     * Copies every entry into the engine's custom options; for example, foldableDevices -> "true"
     * enables the split check in ThanosManager. A null map adds nothing.
     */
    public static void processOpts(HashMap<String, String> options) {
        if (options == null) {
            return;
        }
        for (String key : options.keySet()) {
            WXSDKEngine.addCustomOptions(key, options.get(key));
        }
    }

    /**
     * With a config, the HTTP adapter falls back to ThanosHttpAdapter, the image loader adapter
     * serves as both image adapter and drawable loader, and only the WebSocket factory is taken
     * from config.initConfig. Without a config, only the HTTP adapter and APM generator are set.
     */
    public static void initFramework() {
        InitConfig config;
        ApmGenerator generator = new ApmGenerator();
        if (sConfig != null) {
            IThanosHttpAdapter httpAdapter = sConfig.getHttpAdapter();
            if (httpAdapter == null) {
                httpAdapter = new ThanosHttpAdapter();
            }
            IWebSocketAdapterFactory webSocketAdapterFactory = null;
            if (sConfig.initConfig != null
                    && sConfig.initConfig.getWebSocketAdapterFactory() != null) {
                webSocketAdapterFactory = sConfig.initConfig.getWebSocketAdapterFactory();
            }
            config = new InitConfig.Builder()
                    .setImgAdapter(sConfig.getImgLoaderAdapter())
                    .setDrawableLoader(sConfig.getImgLoaderAdapter())
                    .setWebSocketAdapterFactory(webSocketAdapterFactory)
                    .setHttpAdapter(httpAdapter)
                    .setApmGenerater(generator)
                    .build();
        } else {
            ThanosHttpAdapter httpAdapter = new ThanosHttpAdapter();
            config = new InitConfig.Builder()
                    .setHttpAdapter(httpAdapter)
                    .setApmGenerater(generator)
                    .build();
        }
        // Hooks are installed after the engine is initialised with the built config.
        WXSDKEngine.initialize(sApplication, config);
        // 异常捕获
        WXSDKManager.getInstance().setCrashInfoReporter(new ICrashInfoReporter() {
            @Override
            public void addCrashInfo(String tag, String info) {
            }
        });
        //js 执行异常捕获
        WXSDKManager.getInstance().setIWXJSExceptionAdapter(new IWXJSExceptionAdapter() {
            @Override
            public void onJSException(WXJSExceptionInfo exception) {
                if (exception != null) {
                    LogUtil.log("errorCode:" + exception.getErrCode() + ", exception:" + exception.getException());
                    // Every JS exception is logged, but null-key render errors are not reported as
                    // JS errors.
                    if (WXErrorCode.WX_RENDER_ERR_NULL_KEY != exception.getErrCode()) {
                        ThanosOmegaReporter.trackJSError(exception);
                    }
                    // Engine init is marked failed on an SDK init error, or on a JS framework init
                    // failure only while WXBridgeManager.reInitCount is 1.
                    if ((WXErrorCode.WX_KEY_EXCEPTION_SDK_INIT == exception.getErrCode())
                            || ((WXErrorCode.WX_JS_FRAMEWORK_INIT_FAILED == exception.getErrCode())
                            && (WXBridgeManager.reInitCount == 1))) {
                        ThanosOmegaReporter.trackEngineInitEnd("sdk_init", "failed");
                        sTracker.trackEnd(EngineItem.CommonIndicator.ENGINE_INIT, false, exception.getException());
                    }
                }
            }
        });
        //sdk js 日志监听
        WXLogUtils.setJsLogWatcher(new WXLogUtils.JsLogWatcher() {
            @Override
            public void onJsLog(int level, String log) {
                LogUtil.log(log);
            }
        });
        WXLogUtils.setLogWatcher(new WXLogUtils.LogWatcher() {
            @Override
            public void onLog(String errorMessage, String className, String funcName) {
                // Only messages from the class named "WXViewUtils" are forwarded to the log.
                if ("WXViewUtils".equals(className)) {
                    LogUtil.log(errorMessage + ":" + className + "==>" + funcName);
                }
            }
        });
        WXSDKManager.getInstance().registerStatisticsListener(new IWXStatisticsListener() {
            @Override
            public void onJsFrameworkStart() {

            }

            @Override
            public void onJsFrameworkReady() {
                // Engine init is marked successful only when WXBridgeManager.reInitCount is 1.
                if (WXBridgeManager.reInitCount == 1) {
                    sTracker.trackEnd(EngineItem.CommonIndicator.ENGINE_INIT, true, "");
                }
            }

            @Override
            public void onException(String adapterType, String errCode, String errMsg) {

            }

            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHeadersReceived() {

            }

            @Override
            public void onHttpFinish() {

            }

            @Override
            public void onSDKEngineInitialize() {

            }

            @Override
            public void onFirstView() {

            }

            @Override
            public void onFirstScreen() {

            }
        });
    }

    /**
     * On API 17 and later, with concurrent scan enabled on ThanosManager, plugins load through a
     * configuration context whose locale is the custom "ThanosWXEngine" tag. Otherwise they load
     * with the Application. Errors are printed, not thrown.
     */
    public static void registerModulesAndComponents() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && ThanosManager.getInstance().isConcurrentScanConfig()) {
                Configuration configuration = new Configuration(sApplication.getResources().getConfiguration());
                Locale locale = new Locale("ThanosWXEngine");
                configuration.setLocale(locale);
                Context context = sApplication.createConfigurationContext(configuration);
                LogUtil.log("ThanosWXEngine Concurrent load");
                WeexPluginContainer.loadAll(context);
            } else {
                WeexPluginContainer.loadAll(sApplication);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Creates a new tracker on each call, replacing the previous one, and starts the engine-init
     * measurement under a fixed name and version.
     */
    public static void trackBegin() {
        TrackerParams params = new TrackerParams();
        params.name = "Thanos";
        params.version = "2.8.3.10";
        sTracker = new Tracker(params);
        sTracker.trackStart(EngineItem.CommonIndicator.ENGINE_INIT);
    }

}
