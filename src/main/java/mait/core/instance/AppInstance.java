/*
 * Manages one bundle app per instance. install runs a local install, then a remote one unless
 * installMode is 1, and tracks progress in installState. Load requests go straight to BundleLoader
 * when install is ready or a usable config exists; otherwise they are queued in loadTasks and
 * dispatched when an install phase ends. curConfig drives loads, app info and module lookups, and
 * updateCurConfig keeps the cached appInfo in step with it. Async queries without an explicit
 * config first wait for install to settle through an empty load, and enqueueInstall runs installs
 * one after another through pendingTasks.
 */
package mait.core.instance;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.AppInfo;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.BundleResult;
import com.didi.mait.sdk.bean.ModuleInfo;

import app.config2.ResultCallback;
import bundle.install.BundleConfigCallback;
import bundle.install.BundleConfigHelper;
import bundle.install.InstallCallback;
import bundle.install.LocalInstaller;
import bundle.install.ModuleInstallManager;
import bundle.install.ModuleInstallTask;
import bundle.install.RemoteInstaller;
import app.crash.detect.CrashDetectStrategy;
import app.crash.detect.CrashStatusProvider;
import app.upgrade.MandatoryUpgradeProcessor;
import bundle.loader.BundleLoader;
import bundle.loader.LoadListener;
import bundle.report.EventReporter;
import bundle.report.OmegaReporter;
import bundle.report.TrackerRegistry;
import app.jallerix.util.BundleUtil;
import app.jallerix.util.FileUtils2;
import app.jallerix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppInstance implements InstanceInfo {
    public static final String TAG = "AppInstance";

    /**
     * Static, so one monitor is shared by every AppInstance. loadBundle, isInstallReady,
     * enqueueInstall and the remote install callback synchronize on it, while addLoadTask and
     * dispatchLoadTasks lock the instance itself.
     */
    public static final Object LOCK = new Object();

    /**
     * Plain int constants used for both installState and loadState; loadState only ever takes IDLE
     * and LOADING in this class.
     */
    public @interface InstallState {
        int IDLE = 1;
        int LOCAL_INSTALLING = 2;
        int LOCAL_INSTALLED = 3;
        int REMOTE_INSTALLING = 4;
        int INSTALLED = 5;
        int LOADING = 6;
    }

    public Context appContext;
    public String appId;
    public BundleConfigCallback installListener;
    public String installDir;
    public String assetsPath;
    public String appVersion;
    /**
     * When no ext config is given the defaults stay: env 1, installMode 0, hostType 1, lazy load
     * allowed and remote load off.
     */
    @Mait.Env
    public int env = 1;
    @Mait.InstallMode
    public int installMode = 0;
    @Mait.HostType
    public int hostType = 1;
    /**
     * initConfig fills this from the ext config's isAllowedRequestExperimentSuite flag, and
     * allowRemoteLoad from isSupportBreakPoint.
     */
    public boolean allowLazyLoad = true;
    public boolean allowRemoteLoad;
    public MandatoryUpgradeProcessor configUpdater;
    /**
     * initConfig falls back to a CrashDetectStrategy when this is null, so it is non-null after
     * construction.
     */
    public CrashStatusProvider storage;
    public volatile BundleConfig cachedConfig;
    /**
     * The config used for loads, app info and module lookups. The local install sets it only while
     * it is null, a successful remote install replaces it only when no load is running, and
     * loadConfigAsync overwrites it.
     */
    public volatile BundleConfig curConfig;
    /**
     * Snapshot of the config on disk in installDir, taken at construction before any install.
     */
    public volatile BundleConfig localConfig;
    public volatile AppInfo appInfo;
    /**
     * Volatile so that a state written on one thread is seen by readers on another.
     */
    public volatile int installState = InstallState.IDLE;
    /**
     * Set to IDLE when a request is queued and to LOADING when one is sent to BundleLoader; the
     * remote install callback reads it to decide whether it may swap curConfig.
     */
    public volatile int loadState = InstallState.IDLE;
    /**
     * Re-read from the crash status provider on every initConfig call and cleared once the remote
     * install finishes.
     */
    public boolean isLastAppCrash;
    /**
     * Set once unused modules have been removed, so later installs skip the cleanup; it stays
     * false if removal throws, so the cleanup is retried on the next install.
     */
    public boolean configCached;

    /**
     * Installs queued by enqueueInstall, taken from the head one at a time by runNextTask.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Load requests waiting for install to settle; dispatchLoadTasks empties it.
     */
    public List<LoadTask> loadTasks = new ArrayList<>();

    public AppInstance(
            @NonNull Context context,
            @NonNull String appId,
            @Nullable String assetsDir,
            @Nullable String appVersion,
            @Nullable Mait.ExtConfig extConfig) {
        this.appContext = context;
        this.appId = appId;

        // initConfig must run first because it sets env, which selects installDir on the next
        // line.
        initConfig(appVersion, extConfig);
        installDir = BundleUtil.getAppDirByEnv(context, appId, env);
        assetsPath = FileUtils2.stripLeadingSlash(assetsDir);
        localConfig = BundleUtil.readBundleConfig(installDir);
    }

    private void startModuleInstall(@NonNull String moduleName,
                                    @Nullable final BundleConfig bundleConfig,
                                    @Nullable final InstallCallback callback) {
        final BundleConfig.Module module = BundleUtil.findModule(bundleConfig, moduleName);
        // lazyDir is the app's internal "lazy" subdirectory; the trace carries an empty config
        // version when no config is given.
        String lazyDir = BundleUtil.getInternalSubAppDir(appContext, appId, "lazy");
        ModuleInstallTask.TraceInfo traceInfo = new ModuleInstallTask.TraceInfo(appId, appVersion,
                bundleConfig != null ? bundleConfig.version : "", env);
        // Wraps the caller's callback so each outcome is also reported: success with the module
        // and code 0, failure with a null module and the error code. callback is used without a
        // null check; installModule returns early on a null callback before reaching here.
        ModuleInstallManager.getInstance().install(module, installDir, lazyDir, traceInfo,
                hostType, bundleConfig, new InstallCallback() {
                    @Override
                    public void onProgress(float progress) {
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onSuccess(ModuleInfo info) {
                        EventReporter.reportModuleInstall(getAppId(), getAppVersion(),
                                bundleConfig, module, 0, getEnv(), getHostType());
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailed(@ModuleInstallTask.InstallError int errCode) {
                        EventReporter.reportModuleInstall(getAppId(), getAppVersion(),
                                bundleConfig, null, errCode, getEnv(), getHostType());
                        callback.onFailed(errCode);
                    }

                    @Override
                    public void onStart() {
                        callback.onStart();
                    }
                });

    }

    private void loadBundle(String relativePath, boolean ignoreContent, LoadListener listener) {
        // Runs the readiness check and the queueing under LOCK so they act as one step against the
        // remote install callback, which takes the same lock.
        synchronized (LOCK) {
            Logger.debug(TAG, "load, installState = "
                    + installState + ", isLastAppCrash = " + isLastAppCrash + ", installMode = " + installMode);
            // Load right away when installation is settled or a usable config exists; otherwise queue the request
            if (isInstallReady() || curConfig != null && installMode != 2 && !isLastAppCrash) {
                doLoad(relativePath, ignoreContent, listener);
            } else {
                addLoadTask(relativePath, ignoreContent, listener);
            }
        }
    }

    /**
     * IDLE counts as ready, so loads made before any install starts go straight through. In
     * installMode 1 the local install is the last phase, so LOCAL_INSTALLED is ready; in other
     * modes only INSTALLED is.
     */
    private boolean isInstallReady() {
        synchronized (LOCK) {
            return installMode == 1
                    ? installState == InstallState.LOCAL_INSTALLED || installState == InstallState.IDLE
                    : installState == InstallState.INSTALLED || installState == InstallState.IDLE;
        }
    }

    /**
     * Returns null for a null config. moduleInfos stays null when the config has no modules, and
     * getModuleInfo checks for that.
     */
    private AppInfo buildAppInfo(BundleConfig config) {
        if (config == null) {
            return null;
        }

        AppInfo appInfo = new AppInfo(appId, installDir, config.version);
        if (config.modules != null && !config.modules.isEmpty()) {
            appInfo.moduleInfos = new ArrayList<>();
            for (BundleConfig.Module mod : config.modules) {
                appInfo.moduleInfos.add(new ModuleInfo(installDir, mod));
            }
        }
        return appInfo;
    }

    /**
     * Shorthand for peekBundle with the experiment suite request allowed.
     */
    public static void peek(
            @NonNull String appId,
            @NonNull String appVersion,
            @Mait.Env int env,
            @Mait.HostType int hostType,
            @Nullable ResultCallback<BundleConfig> callback) {
        peekBundle(appId, appVersion, env, hostType,
                true, callback);
    }

    /**
     * Fetches the config without creating an instance or installing anything. The request's error
     * code is dropped, so the callback sees only the config.
     */
    public static void peekBundle(
            @NonNull String appId,
            @NonNull String appVersion,
            @Mait.Env int env,
            @Mait.HostType int hostType,
            boolean isAllowedRequestExperimentSuite,
            @Nullable final ResultCallback<BundleConfig> callback) {
        Logger.debug(TAG, "peek, appId = " + appId + ", appVersion = " + appVersion +
                ", env = " + env + ", hostType = " + hostType + ", isAllowedRequestExperimentSuite = " + isAllowedRequestExperimentSuite);
        BundleConfigHelper.requestBundleConfig(appId, appVersion, env, hostType,
                isAllowedRequestExperimentSuite, (errCode, config) -> {
                    if (callback != null) {
                        callback.onResult(config);
                    }
                });
    }

    /**
     * Shorthand for previewBundle with the experiment suite request allowed.
     */
    public static void preview(@NonNull Context context,
                               @NonNull String appId,
                               @NonNull String extraInfo,
                               @Mait.HostType int hostType,
                               boolean ignoreContent,
                               @Nullable final LoadListener loadListener) {
        previewBundle(context, appId, extraInfo, hostType,
                true, ignoreContent,
                loadListener);
    }

    /**
     * Builds a throwaway instance that carries only hostType and the experiment flag; building it
     * also reads the crash status and reports an init. The instance goes to
     * RemoteInstaller.preview, and extraInfo is then loaded with the returned config. The error
     * code is ignored, and the load gets a fixed env of 3 instead of the instance env.
     */
    public static void previewBundle(@NonNull Context context,
                                     @NonNull String appId,
                                     @NonNull String extraInfo,
                                     @Mait.HostType int hostType,
                                     boolean isAllowedRequestExperimentSuite,
                                     boolean ignoreContent,
                                     @Nullable final LoadListener loadListener) {
        Logger.debug(TAG, "preview, appId = " + appId + ", url = " + extraInfo + ", hostType = "
                + hostType + ", ignoreContent = " + ignoreContent);
        AppInstance instance = new AppInstance(context, appId, null, null,
                new Mait.ExtConfig.Builder().setHostType(hostType)
                        .setAllowedRequestExperimentSuite(isAllowedRequestExperimentSuite)
                        .build());
        RemoteInstaller.preview(instance, (errCode, config) ->
                BundleLoader.loadAsync(context, appId, extraInfo, config, ignoreContent,
                        3, loadListener));
    }

    /**
     * Rebuilds the cached appInfo together with curConfig, so getAppInfo(null) never serves
     * modules from an older config; a null config clears appInfo.
     */
    private void updateCurConfig(BundleConfig config) {
        curConfig = config;
        appInfo = buildAppInfo(curConfig);
        Logger.debug(TAG, "updateCurBundleConfig, curConfig: " + (curConfig));
        EventReporter.reportConfig(appId, appVersion, curConfig, env, hostType);
    }

    // Issues an empty load request; its failure callback signals that installation has settled
    private void waitForInstall(ResultCallback<Void> callback) {
        Logger.debug(TAG, "** waitingInstall start");
        // The empty request passes through loadBundle, so it runs once loads are allowed, or it is
        // queued and dispatched with the others. The caller's callback runs only from
        // onLoadFailed, with null.
        loadBundle("", true, new LoadListener() {
            @Override
            public void onLoadSuccess(BundleResult result) {

            }

            @Override
            public void onLoadFailed(Exception e) {
                Logger.debug(TAG, "** waitingInstall finished");
                callback.onResult(null);
            }

            @Override
            public void onStateChanged(boolean isNeedWaiting) {

            }
        });
    }

    /**
     * Static accessors that mirror the instance getters further down.
     */
    public static BundleConfig getCurConfig(AppInstance instance) {
        return instance.curConfig;
    }

    public static String getAppId(AppInstance instance) {
        return instance.appId;
    }

    public static String getAppVersion(AppInstance instance) {
        return instance.appVersion;
    }

    public static int getEnv(AppInstance instance) {
        return instance.env;
    }


    public static int getHostType(AppInstance instance) {
        return instance.hostType;
    }

    public static boolean isLastAppCrash(AppInstance instance) {
        return instance.isLastAppCrash;
    }

    /**
     * Locks the instance rather than LOCK. onStateChanged(true) tells the caller its load must
     * wait, and the task later runs with whatever curConfig holds at dispatch time.
     */
    private synchronized void addLoadTask(String relativePath, boolean ignoreContent, LoadListener listener) {
        Logger.debug(TAG, "addLoadTask " + relativePath);
        loadState = InstallState.IDLE;
        if (listener != null) {
            listener.onStateChanged(true);
        }
        loadTasks.add(new LoadTask(relativePath, ignoreContent, listener));
    }

    /**
     * Called by the constructor and again by each install, so an install with a null ext config
     * keeps the values already set. Each call registers the tracker for appId, re-reads the crash
     * flag and reports an init event.
     */
    private void initConfig(@Nullable String appVersion, @Nullable Mait.ExtConfig extConfig) {
        this.appVersion = appVersion;
        if (extConfig != null) {
            env = extConfig.getEnv();
            installMode = extConfig.getInstallMode();
            hostType = extConfig.getHostType();
            allowRemoteLoad = extConfig.isSupportBreakPoint();
            allowLazyLoad = extConfig.isAllowedRequestExperimentSuite();
            installListener = extConfig.getInstallCallback();
            storage = extConfig.getStrategy();
            configUpdater = extConfig.getProcessor();
            TrackerRegistry.registerTracker(appId, extConfig.getTracker());
        }
        if (storage == null) {
            // On Android getApplicationContext returns the Application, which the crash strategy
            // is constructed with.
            Application application = (Application) appContext.getApplicationContext();
            storage = new CrashDetectStrategy(application);
        }
        isLastAppCrash = storage.isLastCrashed();
        EventReporter.reportInit(appId, appVersion, env, hostType);
        OmegaReporter.reportInit(appId, appVersion, isLastAppCrash);
    }

    /**
     * Runs at most one pending install, and only when install is ready. install sets
     * LOCAL_INSTALLING before it starts, so a second queued install waits until the running one
     * reports back through its callback, which calls this method again.
     */
    private void runNextTask() {
        if (!isInstallReady()) {
            return;
        }
        if (!pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }

    /**
     * Sends every queued load with the current curConfig and env, then clears the queue. It locks
     * the instance like addLoadTask does, so no task can be added during the loop.
     */
    private synchronized void dispatchLoadTasks() {
        if (!loadTasks.isEmpty()) {
            loadState = InstallState.LOADING;
            for (LoadTask loadTask : loadTasks) {
                Logger.debug(TAG, "dispatchLoadTasks, " + LoadTask.getUrl(loadTask));
                BundleLoader.loadAsync(appContext, appId, LoadTask.getUrl(loadTask), curConfig, LoadTask.isIgnoreContent(loadTask), env, LoadTask.getListener(loadTask));
            }
            loadTasks.clear();
        }
    }

    private void queryModuleInstallState(@NonNull String moduleName,
                                         @Nullable BundleConfig config,
                                         @Nullable ResultCallback<Integer> callback) {
        final BundleConfig.Module module = BundleUtil.findModule(config, moduleName);
        ModuleInstallManager.getInstance().getInstallState(module, installDir, callback);
    }

    /**
     * Marks a load as running, which stops the remote install callback from swapping curConfig,
     * and tells the listener it need not wait.
     */
    private void doLoad(String relativePath, boolean ignoreContent, LoadListener listener) {
        Logger.debug(TAG, "doLoad, " + relativePath);
        loadState = InstallState.LOADING;
        if (listener != null) {
            listener.onStateChanged(false);
        }
        BundleLoader.loadAsync(appContext, appId, relativePath, curConfig, ignoreContent, env, listener);
    }

    @Nullable
    public AppInfo getAppInfo(@Nullable final BundleConfig bundleConfig) {
        Logger.debug(TAG, "getAppInfo, appId = " +
                appId + ", config = " + bundleConfig);
        if (bundleConfig != null) {
            return buildAppInfo(bundleConfig);
        }
        BundleConfig bundleConfigInner = curConfig;
        if (appInfo == null) {
            appInfo = buildAppInfo(bundleConfigInner);
        }
        return appInfo;
    }

    @Nullable
    public ModuleInfo getModuleInfo(@NonNull String moduleName,
                                    @Nullable final BundleConfig bundleConfig) {
        Logger.debug(TAG, "getModuleInfo, appId = "
                + appId + ", moduleName = " + moduleName);
        AppInfo appInfo = getAppInfo(bundleConfig);
        if (appInfo == null || appInfo.moduleInfos == null) {
            return null;
        }
        for (ModuleInfo moduleInfo : appInfo.moduleInfos) {
            if (!TextUtils.isEmpty(moduleInfo.moduleName) && moduleInfo.moduleName.equals(moduleName)) {
                return moduleInfo;
            }
        }
        return null;
    }

    /**
     * Does nothing without a callback. Without a config it waits for install to settle, then
     * queries against curConfig as it stands at that moment.
     */
    public void getModuleInstallState(@NonNull final String moduleName,
                                      @Nullable final BundleConfig bundleConfig,
                                      @Nullable final ResultCallback<Integer> callback) {
        Logger.debug(TAG, "getModuleInstallState, moduleName = " +
                moduleName + ", config = " + bundleConfig);
        if (callback == null) {
            return;
        }
        if (bundleConfig != null) {
            queryModuleInstallState(moduleName, bundleConfig, callback);
        } else {
            waitForInstall(new ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    queryModuleInstallState(moduleName, curConfig, callback);
                }
            });
        }
    }

    public void install(
            @Nullable String appVersion,
            @Nullable Mait.ExtConfig extConfig,
            ResultCallback<BundleConfig> callback) {
        Logger.debug(TAG, "install, appId = " + appId + ", appVersion = "
                + appVersion + ", env = " + env + ", assetsDir = " + assetsPath + ", installMode = " + installMode);
        // Re-applies the version and ext config before starting. installState then moves through
        // LOCAL_INSTALLING and LOCAL_INSTALLED, and on to REMOTE_INSTALLING and INSTALLED unless
        // installMode is 1.
        initConfig(appVersion, extConfig);

        installState = InstallState.LOCAL_INSTALLING;
        LocalInstaller.start(this, (result, resultConfig) -> {
            Logger.debug(TAG, "LocalInstaller, result: " + result + ", " + resultConfig);
            installState = InstallState.LOCAL_INSTALLED;
            // A config already set by an earlier install or by loadConfigAsync is kept; the local
            // result only fills an empty curConfig.
            if (curConfig == null) {
                updateCurConfig(resultConfig);
            }
            if (installListener != null) {
                installListener.onUpdate(result, resultConfig);
            }

            // After a crash on the last run, or with no config, queued loads are not dispatched at
            // this point unless installMode is 1, where no remote phase follows.
            if (installMode == 1 || !isLastAppCrash && curConfig != null) {
                dispatchLoadTasks();
            }

            if (!configCached) {
                try {
                    // Cleanup runs against curConfig, which may be the local result set above or a
                    // config set earlier.
                    BundleUtil.removeUnusedModules(installDir, curConfig);
                    configCached = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // In this mode only the local install is performed
            if (installMode == 1) {
                // installState stays LOCAL_INSTALLED, which isInstallReady treats as ready in this
                // mode.
                if (callback != null) {
                    callback.onResult(curConfig);
                }
                return;
            }

            installState = InstallState.REMOTE_INSTALLING;
            RemoteInstaller.start(this, (remoteResult, remoteConfig) -> {
                        Logger.debug(TAG, "RemoteInstaller, result: " + remoteResult + ", " + remoteConfig);

                        // Held under LOCK so no load can be queued or started between reading
                        // loadState and dispatching.
                        synchronized (LOCK) {
                            Logger.debug(TAG, "RemoteInstaller, loadState: " + loadState);
                            // If a load already went out directly, curConfig is left alone and the
                            // queue is not dispatched here. Example: the local config is adopted,
                            // load("a") goes out through doLoad, then a remote config arrives;
                            // curConfig is not replaced.
                            if (loadState != InstallState.LOADING) {
                                // A failed remote install or a null config leaves curConfig as it
                                // was, but queued loads are still dispatched with it.
                                if (remoteResult == 0 && remoteConfig != null) {
                                    updateCurConfig(remoteConfig);
                                }
                                dispatchLoadTasks();
                            } else if (remoteConfig != null && remoteConfig.isForceUpgrade()) {
                                if (configUpdater != null) {
                                    configUpdater.processForceUpgrade(appId, env);
                                }
                            }
                            if (installListener != null) {
                                // The listener gets the remote config, or curConfig when the
                                // remote one is null. The caller's callback gets remoteConfig as
                                // it is, which can be null.
                                installListener.onResult(remoteResult, remoteConfig != null ? remoteConfig : curConfig);
                            }
                            // INSTALLED is set before the callback so that runNextTask, called
                            // from enqueueInstall's callback, sees a ready state. Clearing the
                            // crash flag opens the usable-config path in loadBundle.
                            installState = InstallState.INSTALLED;
                            isLastAppCrash = false;
                            if (callback != null) {
                                callback.onResult(remoteConfig);
                            }
                        }
                    }
            );
        });
    }

    /**
     * Queues an install whose completion callback starts the next one, so installs queued here run
     * one after another. The first runs at once if install is ready, on this thread while LOCK is
     * held.
     */
    public void enqueueInstall(
            @Nullable String appVersion,
            @Nullable Mait.ExtConfig extConfig) {
        synchronized (LOCK) {
            pendingTasks.add(() -> install(appVersion, extConfig, (config) -> runNextTask()));
            runNextTask();
        }
    }

    public void load(@NonNull String url,
                     boolean ignoreContent,
                     @Nullable LoadListener listener) {
        Logger.debug(TAG, "load, appId = " + appId + ", url = " + url
                + ", ignoreContent = " + ignoreContent);
        final long startTime = System.currentTimeMillis();
        // Wraps the listener so each outcome is also reported. The elapsed time is measured from
        // this call, so it includes any time the request spent queued.
        loadBundle(url, ignoreContent, new LoadListener() {
            @Override
            public void onLoadSuccess(BundleResult result) {
                if (listener != null) {
                    listener.onLoadSuccess(result);
                }
                // The module is looked up by url in curConfig as it stands when the load
                // completes.
                BundleConfig.Module module = BundleUtil.findModuleByUrl(curConfig, url);
                EventReporter.reportLoad(appId, appVersion, curConfig, url, module, env, hostType);
                OmegaReporter.reportLoad(appId, url, isLastAppCrash, true, System.currentTimeMillis() - startTime);
            }

            @Override
            public void onStateChanged(boolean isNeedWaiting) {
                if (listener != null) {
                    listener.onStateChanged(isNeedWaiting);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                Logger.error(TAG, "load, onLoadFailed, e: " + e);
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                EventReporter.reportLoad(appId, appVersion, curConfig, url, null, env, hostType);
                OmegaReporter.reportLoad(appId, url, isLastAppCrash, false, System.currentTimeMillis() - startTime);
            }
        });
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getInstallDir() {
        return installDir;
    }

    @Override
    public BundleConfig getCurConfig() {
        return curConfig;
    }

    @Override
    public BundleConfig getLocalConfig() {
        return localConfig;
    }

    @Override
    public String getAssetsPath() {
        return assetsPath;
    }

    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public boolean isLastAppCrashed() {
        return isLastAppCrash;
    }

    @Override
    public boolean isAllowRemoteLoad() {
        return allowRemoteLoad;
    }

    @Override
    public boolean isAllowLazyLoad() {
        return allowLazyLoad;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public int getHostType() {
        return hostType;
    }

    /**
     * Waits for install to settle, then re-reads the config from installDir on disk instead of
     * using curConfig. The result becomes the current config before it is returned.
     */
    public void loadConfigAsync(@Nullable final ResultCallback<BundleConfig> callback) {
        if (callback == null) {
            return;
        }
        waitForInstall(new ResultCallback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                BundleConfig config = BundleUtil.readBundleConfig(installDir);
                updateCurConfig(config);
                callback.onResult(config);
            }
        });
    }

    /**
     * In the wait branch bundleConfig is null, so getAppInfo answers from the cached appInfo or
     * from curConfig after install.
     */
    public void getAppInfoAsync(@Nullable final BundleConfig bundleConfig,
                                @Nullable final ResultCallback<AppInfo> callback) {
        Logger.debug(TAG, "asyncAppInfo, appId = " + appId);
        if (callback == null) {
            return;
        }
        if (bundleConfig != null) {
            callback.onResult(getAppInfo(bundleConfig));
        } else {
            waitForInstall(new ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    callback.onResult(getAppInfo(bundleConfig));
                }
            });
        }
    }

    /**
     * Same pattern as getAppInfoAsync: an explicit config is answered at once, otherwise the
     * lookup runs against curConfig after install settles.
     */
    public void getModuleInfoAsync(@NonNull final String moduleName,
                                   @Nullable final BundleConfig bundleConfig,
                                   @Nullable final ResultCallback<ModuleInfo> callback) {
        Logger.debug(TAG, "asyncModuleInfo, appId = " + appId + ", moduleName = " + moduleName);
        if (callback == null) {
            return;
        }
        if (bundleConfig != null) {
            callback.onResult(getModuleInfo(moduleName, bundleConfig));
        } else {
            waitForInstall(new ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    callback.onResult(getModuleInfo(moduleName, bundleConfig));
                }
            });
        }
    }

    /**
     * Does not wait for install. Without a config it uses curConfig as it is now, and the cancel
     * is reported against that config.
     */
    public void cancelModuleInstall(final @NonNull String moduleName,
                                    @Nullable final BundleConfig bundleConfig) {
        Logger.debug(TAG, "moduleCancelInstall, moduleName = " + moduleName
                + ", config = " + bundleConfig);
        BundleConfig config = bundleConfig != null ? bundleConfig : curConfig;
        BundleConfig.Module module = BundleUtil.findModule(config, moduleName);
        ModuleInstallManager.getInstance().cancelTask(module);
        EventReporter.reportModuleCancelInstall(appId, appVersion, config, module, env, hostType);
    }

    /**
     * Does nothing without a callback. Without a config it waits for install to settle, then
     * installs the module as named in curConfig at that point.
     */
    public void installModule(@NonNull final String moduleName,
                              @Nullable final BundleConfig bundleConfig,
                              @Nullable final InstallCallback callback) {
        Logger.debug(TAG, "moduleInstall, moduleName = " + moduleName
                + ", config = " + bundleConfig);
        if (callback == null) {
            return;
        }
        if (bundleConfig != null) {
            startModuleInstall(moduleName, bundleConfig, callback);
        } else {
            waitForInstall(new ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    startModuleInstall(moduleName, curConfig, callback);
                }
            });
        }
    }

    /**
     * A queued load request, kept until dispatchLoadTasks sends it.
     */
    public static class LoadTask {

        public String url;
        public boolean ignoreContent;
        public LoadListener listener;

        public LoadTask(String url, boolean ignoreContent, LoadListener listener) {
            this.url = url;
            this.ignoreContent = ignoreContent;
            this.listener = listener;
        }

        public static String getUrl(LoadTask loadTask){
            return loadTask.url;
        }

        public static boolean isIgnoreContent(LoadTask loadTask){
            return loadTask.ignoreContent;
        }

        public static LoadListener getListener(LoadTask loadTask){
            return loadTask.listener;
        }
    }
}
