/*
 * Gives a static entry point that keeps one AppInstance per appId in bundleInstances and forwards
 * bundle operations to it. installWithConfig must run first for an appId. Its first call also
 * stores the application context, the debug flag and the process name, and each call queues an
 * install. Every other operation except preview and peek looks up the instance through
 * getInstance. There, checkInstalled throws in debug builds when the appId is missing, and
 * otherwise logs and yields null, so the operation does nothing or returns null. Overloads without
 * a BundleConfig pass null.
 */
package com.didi.mait.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mait.sdk.bean.AppInfo;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;

import mait.core.instance.AppInstance;
import app.upgrade.MandatoryUpgradeProcessor;
import app.crash.detect.CrashStatusProvider;
import app.config2.ResultCallback;
import bundle.install.BundleConfigCallback;
import bundle.install.InstallCallback;
import bundle.loader.LoadListener;
import bundle.report.TrackerRegistry.Tracker;
import app.jallerix.util.Logger;
import device.info2.PackageUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装Bundle相关操作
 */
public class Mait {
    /**
     * 环境
     */
    public @interface Env {
        int ENV_1 = 1;
        int ENV_2 = 2;
        int ENV_3 = 3;
    }

    /**
     * 宿主类型
     */
    public @interface HostType {
        /**
         * Values for hostType; the Builder starts at HOST_TYPE_1, and preview and peek take one
         * directly.
         */
        int HOST_TYPE_1 = 1;
        int HOST_TYPE_2 = 2;
        int HOST_TYPE_3 = 3;
        int HOST_TYPE_4 = 4;
    }

    /**
     * 安装模式
     */
    public @interface InstallMode {
        /**
         * Values for installMode; the Builder starts at INSTALL_MODE_0.
         */
        int INSTALL_MODE_0 = 0;
        int INSTALL_MODE_1 = 1;
        int INSTALL_MODE_2 = 2;
    }

    // 是否是debug模式
    public static boolean debuggable = false;
    // 全局Context  全局ApplicationContext
    public static Context appContext;
    // 进程名称
    public static String processName = "";
    // Bundle信息
    public static Map<String, AppInstance> bundleInstances = new ConcurrentHashMap<>();

    /**
     * 扩展配置类
     */
    public static class ExtConfig implements Serializable {
        /**
         * 环境
         */
        public
        @Env
        int env;
        /**
         * 安装模式
         */
        public
        @InstallMode
        int installMode;
        /**
         * 是否支持断点下载，默认不支持
         */
        public boolean isSupportBreakPoint;

        /**
         * 是否允许请求灰度串，默认允许
         */
        public boolean isAllowedRequestExperimentSuite;

        public BundleConfigCallback installCallback;
        /**
         * 安装时的策略
         */
        public CrashStatusProvider strategy;
        public MandatoryUpgradeProcessor processor;
        public Tracker tracker;
        /**
         * 宿主类型
         */
        public
        @HostType
        int hostType;

        /**
         * Copies each Builder field, so later Builder changes do not affect this config; the
         * fields stay public and can still be changed here.
         */
        public ExtConfig(Builder builder) {
            this.env = builder.env;
            this.installMode = builder.installMode;
            this.hostType = builder.hostType;
            this.isSupportBreakPoint = builder.supportBreakPoint;
            this.isAllowedRequestExperimentSuite = builder.allowedRequestExperimentSuite;
            this.installCallback = builder.installCallback;
            this.strategy = builder.strategy;
            this.processor = builder.processor;
            this.tracker = builder.tracker;
        }

        public CrashStatusProvider getStrategy() {
            return strategy;
        }

        @Env
        public int getEnv() {
            return env;
        }

        public Tracker getTracker() {
            return tracker;
        }

        @HostType
        public int getHostType() {
            return hostType;
        }

        public BundleConfigCallback getInstallCallback() {
            return installCallback;
        }

        @InstallMode
        public int getInstallMode() {
            return installMode;
        }

        public MandatoryUpgradeProcessor getProcessor() {
            return processor;
        }

        public boolean isAllowedRequestExperimentSuite() {
            return isAllowedRequestExperimentSuite;
        }

        public boolean isSupportBreakPoint() {
            return isSupportBreakPoint;
        }

        /**
         * Defaults are env ENV_1, installMode INSTALL_MODE_0, hostType HOST_TYPE_1, break-point
         * download off and experiment-suite requests allowed, with null strategy, tracker,
         * installCallback and processor. Each setter returns the same Builder so calls chain.
         */
        public static class Builder {
            /**
             * 环境
             */
            private
            @Env
            int env = Env.ENV_1;
            /**
             * 安装时的策略
             */
            private CrashStatusProvider strategy;
            /**
             * 是否支持断点下载，默认不支持
             */
            private boolean supportBreakPoint;
            /**
             * 安装模式
             *
             * @see InstallMode
             */
            private
            @InstallMode
            int installMode = InstallMode.INSTALL_MODE_0;
            /**
             * 宿主类型
             */
            private
            @HostType
            int hostType = HostType.HOST_TYPE_1;
            /**
             * 是否允许请求灰度串，默认允许
             */
            private boolean allowedRequestExperimentSuite = true;

            private Tracker tracker;

            private BundleConfigCallback installCallback;

            private MandatoryUpgradeProcessor processor;

            public Builder() {

            }

            public Builder setAllowedRequestExperimentSuite(boolean allowedRequestExperimentSuite) {
                this.allowedRequestExperimentSuite = allowedRequestExperimentSuite;
                return this;
            }

            public Builder setStrategy(CrashStatusProvider strategy) {
                this.strategy = strategy;
                return this;
            }

            public Builder setEnv(@Env int env) {
                this.env = env;
                return this;
            }

            public Builder setTracker(Tracker tracker) {
                this.tracker = tracker;
                return this;
            }

            public Builder setHostType(@HostType int hostType) {
                this.hostType = hostType;
                return this;
            }

            public Builder setInstallCallback(BundleConfigCallback installCallback) {
                this.installCallback = installCallback;
                return this;
            }

            public Builder setInstallMode(@InstallMode int installMode) {
                this.installMode = installMode;
                return this;
            }

            public Builder setProcessor(MandatoryUpgradeProcessor processor) {
                this.processor = processor;
                return this;
            }

            public Builder setSupportBreakPoint(boolean supportBreakPoint) {
                this.supportBreakPoint = supportBreakPoint;
                return this;
            }

            /**
             * Each call makes a new ExtConfig from the current values, so one Builder can produce
             * several configs.
             */
            public ExtConfig build() {
                return new ExtConfig(this);
            }
        }
    }

    /**
     * 获取宿主环境Context
     *
     * @return 宿主环境Context
     */
    public static Context getAppContext() {
        // Null until the first installWithConfig call; it then holds the application context, not
        // the Context that was passed in.
        return appContext;
    }

    /**
     * 是否是debug模式
     *
     * @param context 上下文
     */
    public static void checkDebuggable(Context context) {
        // The FLAG_DEBUGGABLE bit of the application flags decides the result, and a null
        // ApplicationInfo gives false. Any exception is printed and leaves debuggable as it was.
        try {
            debuggable =
                    context.getApplicationInfo() != null && (context.getApplicationInfo().flags &
                            ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param appId Bundle的目标appId
     */
    public static void loadConfigAsync(@NonNull String appId, @Nullable final ResultCallback<BundleConfig> bridge) {
        // For an appId that was never installed, this returns outside debug builds without calling
        // bridge, so the caller gets no result at all.
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }
        appInstance.loadConfigAsync(bridge);
    }

    /**
     * @param appId 目标appId
     */
    public static void getAppInfoAsync(@NonNull String appId, @Nullable BundleConfig config, @Nullable final ResultCallback<AppInfo> bridge) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }
        // As in loadConfigAsync, a missing instance means bridge is never called.
        appInstance.getAppInfoAsync(config, bridge);
    }


    /**
     * @param appId 目标appId
     */
    public static void getAppInfoAsync(@NonNull String appId, @Nullable final ResultCallback<AppInfo> bridge) {
        getAppInfoAsync(appId, null, bridge);
    }

    /**
     * @param appId      Bundle的appId
     * @param moduleName 子Bundle的moduleName
     */
    public static void getModuleInfoAsync(@NonNull String appId, @NonNull String moduleName, @Nullable BundleConfig config, @Nullable final ResultCallback<ModuleInfo> bridge) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }
        appInstance.getModuleInfoAsync(moduleName, config, bridge);
    }

    /**
     * @param appId      Bundle的appId
     * @param moduleName 子Bundle的moduleName
     */
    public static void getModuleInfoAsync(@NonNull String appId, @NonNull String moduleName, @Nullable final ResultCallback<ModuleInfo> bridge) {
        // Passes a null BundleConfig to the four-argument form.
        getModuleInfoAsync(appId, moduleName, null, bridge);
    }


    /**
     * 同步获取名字为appId的Bundle信息
     *
     * @param appId 目标appId
     */
    public static AppInfo getAppInfo(@NonNull String appId) {
        // Outside debug builds, an unknown appId gives null rather than an exception.
        return getAppInfoWithConfig(appId, null);
    }

    public static AppInfo getAppInfoWithConfig(@NonNull String appId, @Nullable BundleConfig config) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return null;
        }
        return appInstance.getAppInfo(config);
    }

    public static ModuleInfo getModuleInfo(@NonNull String appId, @NonNull String moduleName) {
        return getModuleInfoWithConfig(appId, moduleName, null);
    }

    public static ModuleInfo getModuleInfoWithConfig(@NonNull String appId, @NonNull String moduleName, @Nullable BundleConfig config) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return null;
        }
        // Returns null for an unknown appId, just as getAppInfoWithConfig does.
        return appInstance.getModuleInfo(moduleName, config);
    }

    public static void getModuleInstallState(@NonNull String appId, @NonNull String moduleName,
                                             @Nullable BundleConfig config, @NonNull ResultCallback<Integer> callback) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }
        // The callback is required, yet it is not called when the appId was not installed.
        appInstance.getModuleInstallState(moduleName, config, callback);
    }

    public static void getModuleInstallState(@NonNull String appId, @NonNull String moduleName,
                                             @NonNull ResultCallback<Integer> callback) {
        getModuleInstallState(appId, moduleName, null, callback);
    }

    /**
     * 安装appId指定的Bundle
     *
     * @param context 上下文
     * @param appId   目标appId
     */
    public static void install(@NonNull Context context, @NonNull String appId, @Nullable String appVersion, @Nullable String assetsDir) {
        installWithConfig(context, appId, appVersion, assetsDir, null);
    }

    public static void installWithConfig(@NonNull Context context, @NonNull String appId, @Nullable String appVersion, @Nullable String assetsDir, @Nullable ExtConfig config) {
        // Only the first install fills the globals; later calls keep the first application context
        // even if a different Context is passed.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            // Until this runs, debuggable is false, so a lookup made before any install only logs,
            // even in a debug build.
            checkDebuggable(appContext);
            processName = PackageUtils.getProcessName(appContext);
        }

        // The instance is created once per appId, from the appVersion, assetsDir and config of
        // that first call. Later calls reuse it, so a different assetsDir passed later is not
        // applied.
        AppInstance appInstance = bundleInstances.get(appId);
        if (appInstance == null) {
            appInstance = new AppInstance(context, appId, assetsDir, appVersion, config);
            bundleInstances.put(appId, appInstance);
        }

        // Every call, first or repeated, queues an install with this call's appVersion and config.
        appInstance.enqueueInstall(appVersion, config);
    }

    /**
     * 加载appId指定的Bundle
     *
     * @param appId 目标Bundle Id
     * @param l     加载监听
     */
    public static void load(@NonNull String appId, @NonNull String url, @Nullable LoadListener l) {
        // Loads with ignoreContent set to false.
        load(appId, url, false, l);
    }

    public static void load(@NonNull String appId, @NonNull String url, boolean ignoreContent, @Nullable LoadListener l) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }

        appInstance.load(url, ignoreContent, l);
    }

    public static void clearModule(@NonNull String appId, @NonNull String moduleId) {
        clearModuleWithConfig(appId, moduleId, null);
    }

    public static void clearModuleWithConfig(@NonNull String appId, @NonNull String moduleId, @Nullable BundleConfig config) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }
        // Clearing a module is done by cancelling its install on the instance, with the given or
        // null BundleConfig.
        appInstance.cancelModuleInstall(moduleId, config);
    }

    /**
     * checkInstalled only throws or logs, and the map is read afterwards, so outside debug builds
     * an unknown appId yields null. A null appId throws NullPointerException, because
     * ConcurrentHashMap rejects null keys.
     */
    public static AppInstance getInstance(@NonNull String appId) {
        checkInstalled(appId);
        return bundleInstances.get(appId);
    }

    /**
     * 安装appId对应的子Bundle
     *
     * @param appId    目标appId
     * @param moduleId moduleId
     */
    public static void installModule(@NonNull String appId, @NonNull String moduleId, @Nullable final InstallCallback callback) {
        // Passes a null BundleConfig to the four-argument form.
        installModule(appId, moduleId, null, callback);
    }

    public static void installModule(@NonNull String appId, @NonNull String moduleId, @Nullable BundleConfig config, @Nullable final InstallCallback callback) {
        AppInstance appInstance = getInstance(appId);
        if (appInstance == null) {
            return;
        }

        appInstance.installModule(moduleId, config, callback);
    }

    /**
     * 检查appId是否已调用过install
     *
     * @param appId 检查目标appId
     */
    public static void checkInstalled(@NonNull String appId) {
        // In debug builds, the RuntimeException reaches the caller of whichever lookup made this
        // check.
        if (bundleInstances.get(appId) == null) {
            if (debuggable) {
                throw new RuntimeException("Please call Mait.install() first!   appId = " + appId);
            } else {
                Logger.error("Mait", "Please call Mait.install() first!   appId = " + appId);
            }
        }
    }

    /**
     * Forwards straight to the static AppInstance.preview without checkInstalled, so this method
     * needs no prior install for the appId.
     */
    public static void preview(@NonNull Context context, @NonNull String appId, @NonNull String url, @HostType int hostType, boolean ignoreContent, @Nullable LoadListener loadListener) {
        AppInstance.preview(context, appId, url, hostType, ignoreContent, loadListener);
    }

    /**
     * Like preview, it skips checkInstalled and takes env and hostType as arguments instead of
     * reading them from an ExtConfig.
     */
    public static void peek(@NonNull String appId, @NonNull String appVersion, @Env int env, @HostType int hostType, @Nullable ResultCallback<BundleConfig> b) {
        AppInstance.peek(appId, appVersion, env, hostType, b);
    }
}
