/*
 * Installs one module. If its version directory is already valid it succeeds at once; otherwise it
 * asks BundleConfigHelper for a download URL for module.key, downloads the zip into cacheDir with
 * DownloadTask, and extracts it into appDir/moduleName/version with Installer.installZip. Events
 * fan out to every registered InstallCallback. state moves from IDLE to DOING when the download
 * starts, then to DONE on success or failure. cancel sets a flag read when the URLs arrive and
 * stops a download already created. When traceInfo is set, each download outcome is also reported
 * through EventReporter.
 */
package bundle.install;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;

import app.config2.MaitConfigUrls;
import app.download.DataCallback;
import app.download.DownloadCallback;
import app.jallerix.util.BundleUtil;
import bundle.download.DownloadTask;
import bundle.report.EventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块安装：下载和解压
 * <p>
 * 1. 获取模块zip包的下载地址
 * 2. 下载模块zip包
 * 3. 解压zip包到安装目录
 */
public class ModuleInstallTask {

    /**
     * Data used only for download event reports; a null TraceInfo turns that reporting off.
     */
    public static class TraceInfo {
        public String appId;
        public String appVersion;
        public String publishVersion;
        public @Mait.Env int env;

        public TraceInfo(String appId, String appVersion, String publishVersion, int env) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.publishVersion = publishVersion;
            this.env = env;
        }
    }

    /**
     * Failure codes passed to InstallCallback.onFailed, in a negative range separate from the
     * shown BundleErrorCode values.
     */
    public @interface InstallError {
        int SUCCESS = 0; //安装成功
        int ERR_INVALID_ARGS = -140; //参数错误
        int ERR_DOWNLOAD_URL = -141; //下载URL错误
        int ERR_DOWNLOAD = -142; //下载zip包失败
        int ERR_UNZIP = -143; //解压zip包失败
    }

    /**
     * ModuleInstallManager reads this to decide whether a new install joins this task; once
     * changed it never returns to IDLE.
     */
    public @InstallState
    int state = InstallState.STATE_IDLE;
    /**
     * Null until download URLs arrive; cancel checks it to know whether a download exists.
     */
    public DownloadTask downloader;
    /**
     * volatile because cancel may run on a different thread from the URL callback that reads it.
     */
    private volatile boolean cancelled;
    public List<InstallCallback> callbacks = new ArrayList<>();

    public long moduleId;
    public String appDir;
    public String cacheDir;
    public BundleConfig.Module module;
    public @Mait.HostType
    int hostType;
    public BundleConfig bundleConfig;
    public TraceInfo traceInfo;

    public ModuleInstallTask(String filename, BundleConfig.Module module, String dstDir, String cacheDir, @Mait.HostType int hostType, @NonNull BundleConfig bundleConfig) {
        this(module, dstDir, cacheDir, null, hostType, bundleConfig);
    }

    /**
     * module must be non-null since its id is read here; bundleConfig supplies the channel in
     * start.
     */
    public ModuleInstallTask(BundleConfig.Module module, String appDir, String cacheDir, TraceInfo traceInfo, @Mait.HostType int hostType, @NonNull BundleConfig bundleConfig) {
        this.moduleId = module.id;
        this.module = module;
        this.appDir = appDir;
        this.cacheDir = cacheDir;
        this.traceInfo = traceInfo;
        this.hostType = hostType;
        this.bundleConfig = bundleConfig;
    }

    /**
     * State is set to DONE before notifying, so a callback that queries the manager already sees
     * the task as finished.
     */
    private void dispatchSuccess(ModuleInfo moduleInfo) {
        state = InstallState.STATE_DONE;
        if (callbacks != null && !callbacks.isEmpty()) {
            for (InstallCallback callback : callbacks) {
                if (callback != null) {
                    callback.onSuccess(moduleInfo);
                }
            }
        }
    }

    /**
     * Every failure code, including URL errors, marks the task DONE, so the next install for the
     * module starts over.
     */
    private void dispatchFailed(@InstallError int errCode) {
        state = InstallState.STATE_DONE;
        if (callbacks != null && !callbacks.isEmpty()) {
            for (InstallCallback callback : callbacks) {
                if (callback != null) {
                    callback.onFailed(errCode);
                }
            }
        }
    }

    /**
     * Progress leaves state unchanged; the values come straight from DownloadTask.
     */
    private void dispatchProgress(float progress) {
        if (callbacks != null && !callbacks.isEmpty()) {
            for (InstallCallback callback : callbacks) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        }
    }

    private void dispatchStart() {
        state = InstallState.STATE_DOING;
        if (callbacks != null && !callbacks.isEmpty()) {
            for (InstallCallback callback : callbacks) {
                if (callback != null) {
                    callback.onStart();
                }
            }
        }
    }

    public long getModuleId() {
        return moduleId;
    }

    public @InstallState
    int getState() {
        return state;
    }

    /**
     * 先判断本地appDir/moduleName/version目录下的模块是否有效，有效则直接回调成功；
     * 否则请求下载地址，下载zip包后解压到该目录
     */
    public ModuleInstallTask start() {
        // Resets any earlier cancel so a restarted task can proceed.
        cancelled = false;

        // Fast path: a valid install dispatches success without entering DOING or calling the URL
        // service.
        if (BundleUtil.isModuleVersionValid(appDir, module.moduleName, module.version)) {
            dispatchSuccess(new ModuleInfo(appDir, module));
            return this;
        }

        final List<String> urls = new ArrayList<>();
        urls.add(module.key);
        // An empty channel in the config falls back to the host type's packages directory.
        String channelValue = bundleConfig.channel;
        if (TextUtils.isEmpty(channelValue)) {
            channelValue = MaitConfigUrls.getPackagesDir(hostType);
        }
        BundleConfigHelper.requestModulesUrls(MaitConfigUrls.getPublicUrlsEndpoint(hostType), MaitConfigUrls.getUploadHost(hostType), channelValue, urls, new DataCallback<List<String>>() {
            @Override
            public void onError(Exception throwable) {
                if (traceInfo != null) {
                    EventReporter.reportModuleDownload(traceInfo.appId, traceInfo.appVersion, traceInfo.publishVersion, module, false, traceInfo.env, hostType);
                }
                dispatchFailed(InstallError.ERR_DOWNLOAD_URL);
            }

            @Override
            public void onSuccess(List<String> downloadUrls) {
                // A cancel during the URL request stops here without notifying any callback.
                if (cancelled) {
                    return;
                }

                if (downloadUrls == null || downloadUrls.isEmpty()) {
                    if (traceInfo != null) {
                        EventReporter.reportModuleDownload(traceInfo.appId, traceInfo.appVersion, traceInfo.publishVersion, module, false, traceInfo.env, hostType);
                    }
                    dispatchFailed(InstallError.ERR_DOWNLOAD_URL);
                    return;
                }

                // Example: cacheDir "/c" and module "home" download to /c/home.zip.
                final String zipPath = cacheDir + "/" + module.moduleName + ".zip";
                // Only the first returned URL is used; module.md5 is handed to DownloadTask with
                // it.
                ModuleInstallTask.this.downloader = new DownloadTask(module.id, module.md5, downloadUrls.get(0), zipPath);
                ModuleInstallTask.this.downloader.addCallback(new DownloadCallback() {
                    @Override
                    public void onStart() {
                        dispatchStart();
                    }

                    @Override
                    public void onProgress(float progress) {
                        dispatchProgress(progress);
                    }

                    @Override
                    public void onComplete(File file) {
                        final String dstDir = appDir + "/" + module.moduleName + "/" + module.version;
                        // installZip is synchronized on Installer, so this extraction waits for
                        // any bundle install in progress.
                        boolean unziped = Installer.installZip(zipPath, dstDir);
                        if (unziped) {
                            if (traceInfo != null) {
                                EventReporter.reportModuleDownload(traceInfo.appId, traceInfo.appVersion, traceInfo.publishVersion, module, true, traceInfo.env, hostType);
                            }
                            dispatchSuccess(new ModuleInfo(appDir, module));
                        } else {
                            if (traceInfo != null) {
                                EventReporter.reportModuleDownload(traceInfo.appId, traceInfo.appVersion, traceInfo.publishVersion, module, false, traceInfo.env, hostType);
                            }
                            dispatchFailed(InstallError.ERR_UNZIP);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (traceInfo != null) {
                            EventReporter.reportModuleDownload(traceInfo.appId, traceInfo.appVersion, traceInfo.publishVersion, module, false, traceInfo.env, hostType);
                        }
                        dispatchFailed(InstallError.ERR_DOWNLOAD);
                    }
                }).start();
            }
        });

        return this;
    }

    /**
     * Null callbacks are skipped; returning this allows addCallback(...).start().
     */
    public ModuleInstallTask addCallback(InstallCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        return this;
    }

    /**
     * Before the URL request returns, downloader is still null; the download is then not started
     * when the URLs arrive. No failure callback is dispatched here.
     */
    public void cancel() {
        // Setting the flag first means a URL response arriving after this point is dropped.
        cancelled = true;
        if (downloader != null) {
            downloader.cancel();
        }
    }
}
