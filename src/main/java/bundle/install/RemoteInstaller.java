/*
 * Fetches an app instance's bundle config from the server and installs the modules it lists,
 * either as a normal update or as a preview. start requests the config for the instance's version
 * and env and passes it to processBundleConfig. That method installs only when the remote version
 * is newer than the local one: it uses the bundled assets when they carry the same version, and
 * otherwise downloads the non-lazy modules whose local copy is not valid. preview downloads every
 * module into a separate preview dir. downloadModules resolves module keys to URLs and runs them
 * as one DownloadManager group keyed by app id, and onInstalled unpacks the result. Every path
 * ends in notifyResult with an error code: 0 success, -121 no newer version, -122 fetch, copy or
 * download failure, -123 install failure.
 */
package bundle.install;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.BundleConfig.Module;

import app.config2.IndexedCallback;
import app.config2.MaitConfigUrls;
import app.download.DataCallback;
import app.jallerix.util.BundleUtil;
import app.jallerix.util.FileUtils4;
import app.jallerix.util.Logger;
import bundle.download.DownloadManager;
import bundle.download.DownloadTask;
import bundle.report.EventReporter;
import bundle.report.OmegaReporter;
import bundle.report.PerformanceReporter;
import mait.core.instance.InstanceInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Remote installer
 */
public class RemoteInstaller extends Installer {

    public static final String TAG = "RemoteInstaller";

    public static void preview(InstanceInfo instanceInfo, IndexedCallback<BundleConfig> callback) {
        final String appId = instanceInfo.getAppId();
        final int hostType = instanceInfo.getHostType();
        // The experiment-suite flag sent with the config request is taken from isAllowLazyLoad.
        final boolean allowExperiment = instanceInfo.isAllowLazyLoad();
        final long startTime = System.currentTimeMillis();

        Logger.d(TAG, "preview, appId: " + appId + ", hostType = "
                + hostType + ", isAllowedRequestExperimentSuite = " + allowExperiment);

        // Requests with no app version and a fixed env of 3, and skips the config-fetch
        // performance report that start sends.
        BundleConfigHelper.requestBundleConfig(appId, null, 3,
                hostType, allowExperiment, (errCode, remoteConfig) -> downloadPreview(
                        instanceInfo, startTime, errCode, remoteConfig, callback));
    }

    public static void start(InstanceInfo instanceInfo, IndexedCallback<BundleConfig> callback) {
        final String appId = instanceInfo.getAppId();
        final String appVersion = instanceInfo.getAppVersion();
        final int env = instanceInfo.getEnv();
        final int hostType = instanceInfo.getHostType();
        final boolean allowExperiment = instanceInfo.isAllowLazyLoad();
        final long startTime = System.currentTimeMillis();

        Logger.d(TAG, "start, appId: " + appId + ", appVersion = " + appVersion
                + ", env = " + env + ", hostType = " + hostType + ", isAllowedRequestExperimentSuite = " + allowExperiment);

        BundleConfigHelper.requestBundleConfig(appId, appVersion, env, hostType, allowExperiment,
                (errCode, remoteConfig) -> {
                    Logger.d(TAG, "requestBundleConfig, errCode: " + errCode + ", remoteConfig: " + remoteConfig);
                    // Reports how long the config request took, and whether it succeeded, before
                    // any install work begins.
                    PerformanceReporter.reportUpdateConfig(appId, appVersion,
                            errCode == 0, errCode, System.currentTimeMillis() - startTime);
                    processBundleConfig(instanceInfo, startTime, errCode, remoteConfig, callback);
                });
    }

    /**
     * Whether the remote version is newer than the local one
     */
    public static boolean isNewerVersion(String remoteVersion, String localVersion) {
        // Equal versions compare as 0, so an unchanged remote config is not installed again.
        return BundleUtil.compareVersions(remoteVersion, localVersion) > 0;
    }

    /**
     * Installs the remote config if it is newer than the local one, downloading missing modules
     */
    public static void processBundleConfig(final InstanceInfo instanceInfo, final long startTime, @BundleErrorCode int errCode,
                                            final BundleConfig config, final IndexedCallback<BundleConfig> callback) {
        final String appId = instanceInfo.getAppId();

        // A null config means the request gave nothing to install; the request's errCode is passed
        // on unchanged.
        if (config == null) {
            notifyResult(instanceInfo, startTime, errCode, config, callback);
            return;
        }

        //read local config
        final BundleConfig localConfig = BundleUtil.readBundleConfig(instanceInfo.getInstallDir());
        Logger.d(TAG, "processBundleConfig, localConfig version: " + (localConfig != null ? localConfig.version : "null"));

        //has a new version
        if ((localConfig == null || isNewerVersion(config.version, localConfig.version))) {
            Logger.d(TAG, "processBundleConfig, has a new version!");

            final String internalNormalDir = BundleUtil.getInternalSubAppDir(instanceInfo.getContext(), appId, "normal");
            final BundleConfig assetsConfig = BundleUtil.readBundleConfigFromAssets(instanceInfo.getContext(), instanceInfo.getAssetsPath());

            //if version is same, using assets first.
            if (assetsConfig != null && !TextUtils.isEmpty(assetsConfig.version) && assetsConfig.version.equals(config.version)) {
                final boolean isSuccess = LocalInstaller.fetchBundleFiles(instanceInfo.getContext(), instanceInfo.getAssetsPath(), internalNormalDir);
                if (callback != null) {
                    onInstalled(instanceInfo, startTime, internalNormalDir, isSuccess ? 0 : -122, config, callback);
                }
                return;
            }

            //save
            BundleUtil.saveBundleConfig(internalNormalDir, config);

            final List<Module> downloadModuleList = new ArrayList<>();
            final List<String> downloadModuleKeys = new ArrayList<>();
            for (Module module : config.modules) {
                //collect modules that need downloading
                if (module.lazy_download == 0 && !BundleUtil.isModuleVersionValid(instanceInfo.getInstallDir(), module.moduleName, module.version)) {
                    downloadModuleList.add(module);
                    downloadModuleKeys.add(module.key);
                }
            }

            Logger.d(TAG, "processBundleConfig, keys = " + downloadModuleKeys);

            // With nothing to download, only config.json is copied into the env app dir and the
            // result is 0, because the needed modules are already valid locally.
            if (downloadModuleList.isEmpty() || downloadModuleKeys.isEmpty()) {
                final String installDir = BundleUtil.getAppDirByEnv(instanceInfo.getContext(), appId, instanceInfo.getEnv());
                FileUtils4.copyFile(internalNormalDir + "/config.json", installDir + "/config.json");
                notifyResult(instanceInfo, startTime, 0, config, callback);
                return;
            }

            //request
            downloadModules(instanceInfo, startTime, downloadModuleList, downloadModuleKeys, internalNormalDir,
                    instanceInfo.isAllowRemoteLoad(), config, callback);

        } else {
            Logger.d(TAG, "processBundleConfig, has no new version...");
            // -121 reports that the remote config is not newer; the remote config is still passed
            // to the callback.
            notifyResult(instanceInfo, startTime, -121, config, callback);
        }
    }

    public static void onInstalled(final InstanceInfo instanceInfo, final long startTime, final String downloadDir, int errCode, final BundleConfig config, final IndexedCallback<BundleConfig> callback) {
        EventReporter.reportRemoteDownload(instanceInfo.getAppId(), instanceInfo.getAppVersion(), errCode == 0 ? config : null, instanceInfo.getEnv(), instanceInfo.getHostType());
        // Both reports use the download outcome; the install outcome is reported separately below.
        PerformanceReporter.reportDownloadBundle(instanceInfo.getAppId(), instanceInfo.getAppVersion(), errCode == 0, errCode, System.currentTimeMillis() - startTime);

        BundleConfig installedConfig = config;
        long unzipStartTime = System.currentTimeMillis();
        if (errCode == 0) {
            // installBundle, inherited from Installer, moves the contents of downloadDir into the
            // env app dir and returns the installed config, or null on failure.
            final BundleConfig configCopy = installBundle(downloadDir, BundleUtil.getAppDirByEnv(instanceInfo.getContext(), instanceInfo.getAppId(), instanceInfo.getEnv()));
            if (configCopy == null) {
                errCode = -123;
            }
            // On install failure the callback receives null with -123 instead of the remote
            // config.
            installedConfig = configCopy;
            PerformanceReporter.reportUnzipBundle(instanceInfo.getAppId(), instanceInfo.getAppVersion(), configCopy != null, errCode, System.currentTimeMillis() - unzipStartTime);
        }

        notifyResult(instanceInfo, startTime, errCode, installedConfig, callback);
    }

    /**
     * Downloads all modules of the preview config into the preview dir
     */
    public static void downloadPreview(final InstanceInfo instanceInfo, final long startTime, @BundleErrorCode int errCode,
                                        final BundleConfig remoteBundleConfig,
                                        final IndexedCallback<BundleConfig> callback) {
        // A config with no modules ends here with the request's errCode, which may be 0 even
        // though nothing was downloaded.
        if (remoteBundleConfig == null || remoteBundleConfig.modules == null || remoteBundleConfig.modules.isEmpty()) {
            notifyResult(instanceInfo, startTime, errCode, remoteBundleConfig, callback);
            return;
        }

        // Preview files go to their own internal dir, apart from the normal install, and are not
        // unpacked from assets.
        final String previewDir = BundleUtil.getInternalSubAppDir(instanceInfo.getContext(), instanceInfo.getAppId(), "preview");

        final List<String> moduleKeys = new ArrayList<>();
        for (Module module : remoteBundleConfig.modules) {
            moduleKeys.add(module.key);
        }
        // Preview passes false for breakpoint support; normal installs use isAllowRemoteLoad
        // instead.
        downloadModules(instanceInfo, startTime, remoteBundleConfig.modules, moduleKeys, previewDir, false,
                remoteBundleConfig, callback);
    }

    /**
     * Requests the download addresses of the modules' keys, then downloads each module into dir
     * and installs from there. A failed request, a wrong number of addresses or a failed download
     * ends with -122.
     */
    private static void downloadModules(final InstanceInfo instanceInfo, final long startTime, final List<Module> modules,
                                        List<String> moduleKeys, final String dir, final boolean supportBreakPoint,
                                        final BundleConfig config, final IndexedCallback<BundleConfig> callback) {
        final int hostType = instanceInfo.getHostType();
        final String requestUrl = MaitConfigUrls.getPublicUrlsEndpoint(hostType);
        final String url = MaitConfigUrls.getUploadHost(hostType);
        // A non-empty channel in the config replaces the host type's default packages dir.
        final String bundles_dir = TextUtils.isEmpty(config.channel) ? MaitConfigUrls.getPackagesDir(hostType) : config.channel;
        BundleConfigHelper.requestModulesUrls(requestUrl, url, bundles_dir, moduleKeys, new DataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                // URLs are matched to modules by index, so any count mismatch is treated as a
                // failure.
                if (urls == null || urls.isEmpty() || urls.size() != modules.size()) {
                    notifyResult(instanceInfo, startTime, -122, config, callback);
                    return;
                }

                final List<DownloadTask> downloadTaskList = new ArrayList<>();
                for (int i = 0; i < modules.size(); i++) {
                    final Module module = modules.get(i);
                    final String url = urls.get(i);
                    // The save name comes from moduleName, so a name such as "../x" could point
                    // outside dir; isInsideDir rejects that and the whole batch fails with -122.
                    final String saveFile = dir + "/" + module.moduleName + ".zip";
                    if (!isInsideDir(dir, saveFile)) {
                        notifyResult(instanceInfo, startTime, -122, config, callback);
                        return;
                    }

                    // module.id becomes the taskId, and DownloadTask.start throws if it is not
                    // positive.
                    DownloadTask downloadTask = new DownloadTask(module.id, module.md5, url, saveFile);
                    downloadTask.setSupportBreakPoint(supportBreakPoint);

                    downloadTaskList.add(downloadTask);
                }
                // The app id is the group id, so while one download for the same app is running,
                // DownloadManager ignores this call and its callback never fires.
                DownloadManager.getInstance().download(instanceInfo.getAppId(), downloadTaskList, isSuccess -> {
                    if (callback != null) {
                        onInstalled(instanceInfo, startTime, dir, isSuccess ? 0 : -122, config, callback);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                notifyResult(instanceInfo, startTime, -122, config, callback);
            }
        });
    }

    private static boolean isInsideDir(String dir, String path) {
        try {
            // Canonical paths resolve ".." and symbolic links before the comparison.
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling from matching: base /a/preview must not
            // accept /a/preview2/x.zip.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the dir.
            return false;
        }
    }

    /**
     * log report & callback
     */
    public static void notifyResult(InstanceInfo instanceInfo, final long startTime, int errCode,
                                     BundleConfig remoteConfig, IndexedCallback<BundleConfig> callback) {
        final String appId = instanceInfo.getAppId();
        final String appVersion = instanceInfo.getAppVersion();
        final BundleConfig localConfig = instanceInfo.getLocalConfig();
        final int env = instanceInfo.getEnv();
        final int hostType = instanceInfo.getHostType();

        EventReporter.reportRemoteInstall(appId, appVersion, localConfig, remoteConfig, errCode, env, hostType);
        // Both reporters receive the same app, config and error data; only the second also gets
        // the elapsed time.
        OmegaReporter.reportRemoteInstall(appId, appVersion, localConfig, remoteConfig, env, errCode, System.currentTimeMillis() - startTime);

        // Reporting happens even when there is no callback to notify.
        if (callback != null) {
            callback.onIndexedResult(errCode, remoteConfig);
        }
    }

}
