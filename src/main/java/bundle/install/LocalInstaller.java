/*
 * Installs the bundle shipped in APK assets when it is newer than the installed one. start reads
 * the installed config on the calling thread. On a single-thread executor it then reads the assets
 * config, checks appId and version, copies asset files into an internal staging dir and passes
 * them to installBundle. Every outcome ends in finishInstall, which reports the result and
 * delivers an error code with either the new config or the previous one.
 */
package bundle.install;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;

import app.config2.IndexedCallback;
import app.jallerix.util.BundleUtil;
import app.jallerix.util.FileUtils2;
import app.jallerix.util.Logger;
import app.jallerix.util.TaskExecutor;
import bundle.report.EventReporter;
import bundle.report.OmegaReporter;
import bundle.report.PerformanceReporter;
import mait.core.instance.InstanceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 1. 创建单线程任务，拷贝assets目录下的bundle包；
 * 2. 进行解压；
 * 3. 解压后校验安装目录是否完整，完整则表示安装成功。
 */
public class LocalInstaller extends Installer {

    public static final String TAG3 = "LocalInstaller";
    /**
     * Single worker thread, so tasks submitted to it run one at a time.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns true whenever the asset directory lists at least one entry; the results of the
     * individual copies are not checked.
     */
    public static boolean installFromAssets(Context context, String assetsPath, String dstPath) {
        String[] files = getAssetsFiles(context, assetsPath);
        if (files != null && files.length > 0) {
            for (String fileName : files) {
                FileUtils2.copyAssetFile(context, assetsPath + "/" + fileName, dstPath);
            }
            return true;
        }
        return false;
    }

    /**
     * 从assets拷贝到内部存储指定目录
     */
    public static boolean fetchBundleFiles(Context context, String assetsPath, String dstPath) {
        Logger.debug(TAG3, "fetchBundleFiles, srcDir = " + assetsPath + ", dstDir = " + dstPath);
        if (TextUtils.isEmpty(assetsPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        boolean fetched = installFromAssets(context, assetsPath, dstPath);
        Logger.debug(TAG3, "fetchBundleFiles, ret: " + fetched);
        return fetched;
    }

    public static String[] getAssetsFiles(Context context, String path) {
        AssetManager assets = context.getAssets();
        String[] files = null;
        try {
            files = assets.list(path);
        } catch (Exception e) {
            // On failure files stays null, which installFromAssets treats as nothing to copy.
            Logger.error(TAG3, "getAssetsFiles, Failed to get asset file list.", e);
        }
        return files;
    }

    /**
     * Only a strictly positive comparison counts as newer, so a zero result keeps the installed
     * bundle.
     */
    public static boolean isAssetsNewer(String assetsVersion, String localVersion) {
        return BundleUtil.compareVersions(assetsVersion, localVersion) > 0;
    }

    /**
     * Reports to both reporters with the time elapsed since startTime, then hands errCode and the
     * config to the callback.
     */
    public static void finishInstall(InstanceInfo app, long startTime, int errCode, BundleConfig bundleConfig, IndexedCallback<BundleConfig> callback) {
        String appId = app.getAppId();
        String appVersion = app.getAppVersion();
        String assetsPath = app.getAssetsPath();
        BundleConfig localConfig = app.getLocalConfig();
        boolean lastAppCrashed = app.isLastAppCrashed();
        // Track
        EventReporter.reportLocalInstall(appId, appVersion, localConfig, bundleConfig, errCode, app.getEnv(), app.getHostType());
        OmegaReporter.reportLocalInstall(appId, assetsPath, lastAppCrashed, localConfig, bundleConfig, errCode, System.currentTimeMillis() - startTime);
        // The flag is cleared on the config object itself, so any other holder of that object sees
        // the cleared value too.
        if (bundleConfig != null && bundleConfig.isMandatory == 1) {
            bundleConfig.isMandatory = 0; // 回调前清除强制标记
        }
        if (callback != null) {
            callback.onIndexedResult(errCode, bundleConfig);
        }
    }

    /**
     * synchronized covers only this setup; the queued work may run after start has returned and
     * released the lock.
     */
    public synchronized static void start(final InstanceInfo app, final IndexedCallback<BundleConfig> callback) {
        final long startTime = System.currentTimeMillis();
        final Context context = app.getContext();
        final String appId = app.getAppId();
        final String dstDir = app.getInstallDir();
        final String assetsPath = app.getAssetsPath();
        // Read before queuing, so it reflects dstDir at call time; it is the fallback config on
        // every failure path.
        final BundleConfig localConfig = BundleUtil.readBundleConfig(dstDir);
        Logger.debug(TAG3, "start, localConfig = " + localConfig);
        //当然，你也可以某需求不允许多线程的情况下将这里切换成同步。
        TaskExecutor.execute(executor, () -> {
            // 读取assets中的config
            BundleConfig assetsConfig = BundleUtil.readBundleConfigFromAssets(context, assetsPath);
            Logger.debug(TAG3, "start, assetsConfig = " + assetsConfig);
            // A missing assets config, a null appId or a mismatched appId all end as
            // ERR_ASSETS_NOT_EXIST.
            if (assetsConfig == null || appId == null || !appId.equals(assetsConfig.appId)) {
                Logger.debug(TAG3, "start, assets bundle is not exist, or appId is invalid");
                finishInstall(app, startTime, BundleErrorCode.ERR_ASSETS_NOT_EXIST, localConfig, callback);
                return;
            }

            // With nothing installed (localConfig null) the version check is skipped and the
            // assets bundle is installed.
            if (localConfig != null && !isAssetsNewer(assetsConfig.version, localConfig.version)) {
                Logger.debug(TAG3, "start, has no new version...");
                finishInstall(app, startTime, BundleErrorCode.ERR_NO_NEW_VERSION, localConfig, callback);
                return;
            }

            Logger.debug(TAG3, "start, has a new version!");

            BundleConfig bundleConfig = null;

            // Assets are staged in the "normal" internal directory, which installBundle deletes
            // after extracting.
            String internalDir = BundleUtil.getInternalSubAppDir(context, appId, "normal");
            if (fetchBundleFiles(context, assetsPath, internalDir)) {
                bundleConfig = installBundle(internalDir, dstDir);
            }
            // 安装结果
            int errCode = bundleConfig != null ? BundleErrorCode.SUCCESS : BundleErrorCode.ERR_INSTALL_FAILED;
            // 性能统计
            PerformanceReporter.reportUnzipBundle(app.getAppId(), app.getAppVersion(), errCode == BundleErrorCode.SUCCESS, errCode, System.currentTimeMillis() - startTime);
            // 结束回调
            finishInstall(app, startTime, errCode, bundleConfig != null ? bundleConfig : localConfig, callback);
        });
    }


}
