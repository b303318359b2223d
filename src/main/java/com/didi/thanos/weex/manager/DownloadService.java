/*
 * Fetches update configuration for every locally known bundle from a server, then downloads,
 * unpacks and installs each module the server returns. DownloadTask collects each bundle's
 * identifier and posts it along with app, device and user fields. The response handler passes the
 * parsed config to processThanosConfig, which fans the entries out to the thread pool and waits on
 * a latch. processDataBean takes the module's write lock and either rolls the module back or runs
 * downloadBundle. downloadBundle downloads into a temp directory, unzips, copies a full package or
 * merges an incremental one into the cache directory, and reparses the module. After the request
 * is attempted, the response handler and the error branches call notifyCompleteOnce and
 * bundleState with the outcome.
 */
package com.didi.thanos.weex.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.model.ThanosBundle;
import com.didi.thanos.weex.model.ThanosConfig;
import com.didi.thanos.weex.util.AppUtil;
import com.didi.thanos.weex.util.DeviceUtil;
import com.didi.thanos.weex.util.FileUtils;
import com.didi.thanos.weex.util.HttpUtil;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.util.PathUtils;
import com.didi.thanos.weex.util.SharedPreferencesUtils;
import com.didi.thanos.weex.util.ThanosOmegaReporter;
import com.taobao.weex.common.WXResponse;

import configcenter.ConfigCenter;
import external.tracking.engine.api.ModuleTracker;
import external.tracking.engine.api.config.TrackerConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService {

    /**
     * 配置请求的最小时间间隔(单位:s)
     */
    public static final int INTERVAL = 3;
    /**
     * Start time of the last request that interceptRequest let through. It starts at 0, so the
     * first call always passes, because the elapsed seconds are then huge.
     */
    public static long currentTime;//所有线程共享，防止并发请求触发

    /**
     * 开启下载任务
     */
    public static void startDownload(@NonNull Context context) {
        LogUtil.log("DownloadService start download");
        try {
            // Queued on the shared pool through DownloadManager, which does not apply
            // execFileDownload's URL de-duplication to this task.
            DownloadManager.getInstance().executeDownloadTask(new DownloadTask(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载任务
     */
    public static class DownloadTask implements Runnable {

        public Context mContext;

        public DownloadTask(@NonNull Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            if (mContext == null) {
                return;
            }
            // Captured before throttling, and used both for the throttle check and for the
            // parse-duration log in the response handler.
            final long startTime = System.currentTimeMillis();

            // A throttled call returns before any bundle work and without notifying
            // ThanosBundleManager.
            if (interceptRequest(startTime)) {
                return;
            }


            // Maps each non-empty module key to its local identifier, and is sent as the "modules"
            // form field.
            JSONObject bundles = new JSONObject();
            try {
                LogUtil.log("DownloadService \u83b7\u53d6\u672c\u5730\u914d\u7f6e");
                // init runs before getBundles is read. Any exception while collecting ends the
                // task as a failure before a request is made.
                ThanosBundleManager.init();
                for (Map.Entry<String, ThanosBundle> entry : ThanosBundleManager.getBundles().entrySet()) {
                    if (TextUtils.isEmpty(entry.getKey())) {
                        continue;
                    }
                    bundles.put(entry.getKey(), entry.getValue().getThanosIdentifier());
                }
            } catch (Exception e) {
                LogUtil.log("get bundle info error", e);
                //本地配置读取异常，结束本次请求
                ThanosBundleManager.notifyCompleteOnce();

                ThanosBundleManager.bundleState(false);
                return;
            }
            TrackerConfig trackerConfig = new TrackerConfig();
            trackerConfig.engine = "Thanos";
            trackerConfig.engineVersion = "2.8.3.10";
            // Tracks the request as UPDATE_CONFIG. trackEnd reports true only when the response is
            // processed without an exception.
            final ModuleTracker moduleTracker = new ModuleTracker(trackerConfig);
            try {
                moduleTracker.trackStart(EngineItem.CommonIndicator.UPDATE_CONFIG);
                ThanosManager.RequestOptions options = ThanosManager.getInstance().getRequestFactory().create();
                // The repeat key saved by an earlier processThanosConfig call is read back, and it
                // is sent only when non-empty.
                String repeatKey = SharedPreferencesUtils.with(mContext.getApplicationContext()).getString("repeatkey");
                ThanosContext thanosContext = ThanosManager.getInstance().getThanosContext();
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("app_key", thanosContext.getAppKey());
                paramMap.put("app_version",
                        AppUtil.getVersionName(thanosContext.getAppContext()) + "_"
                                + AppUtil.getVersionCode(thanosContext.getAppContext()));
                paramMap.put("os_type", "1");//1:android
                paramMap.put("device", DeviceUtil.getModel());
                paramMap.put("device_id", DeviceUtil.getIMEI(mContext));
                paramMap.put("uid", thanosContext.getUid());
                paramMap.put("ticket", thanosContext.getTicket());
                paramMap.put("city", thanosContext.getCity());
                paramMap.put("modules", bundles.toString());
                paramMap.put("thanos_version", "2.8.3.10");
                if (!TextUtils.isEmpty(repeatKey)) {
                    paramMap.put("repeat_key", repeatKey);
                }
                // Factory params are added last, so they overwrite any built-in field with the
                // same name.
                paramMap.putAll(options.params);
                //日志中不输出ticket
                Map<String, String> logParamMap = new HashMap<>(paramMap);
                logParamMap.remove("ticket");
                LogUtil.log("DownloadService \u8bf7\u6c42\u914d\u7f6e\u6587\u4ef6" + logParamMap);
                // The listener runs when the POST finishes. All of the config processing,
                // including every module download, happens inside this callback.
                HttpUtil.getInstance().postForm(options.url, paramMap, new HttpUtil.HttpListener() {
                    @Override
                    public void onHttpFinish(WXResponse response) {
                        //下载完成回调
                        try {
                            // Decodes the body with the platform default charset. An empty body
                            // skips config processing but is still reported as success.
                            final String result = new String(response.originalData);
                            LogUtil.log("DownloadService \u4e0b\u8f7d\u914d\u7f6e\u6210\u529f\uff1a" + result);
                            if (!TextUtils.isEmpty(result)) {
                                ThanosConfig thanosConfig = ThanosConfig.parseFromJsonStr(result);
                                // Blocks this callback thread until every module in the config has
                                // been handled, and only then reports completion.
                                processThanosConfig(mContext, thanosConfig);
                            }
                            ThanosBundleManager.notifyCompleteOnce();

                            ThanosBundleManager.bundleState(true);
                            LogUtil.log("DownloadService \u89e3\u6790\u914d\u7f6e\u5b8c\u6bd5\uff1a" + (System.currentTimeMillis() - startTime) + "ms");
                            moduleTracker.trackEnd(EngineItem.CommonIndicator.UPDATE_CONFIG, true, "");
                        } catch (Exception e) {
                            LogUtil.log("DownloadService \u89e3\u6790\u914d\u7f6e", e);
                            moduleTracker.trackEnd(EngineItem.CommonIndicator.UPDATE_CONFIG, false, e.getMessage());
                            ThanosBundleManager.notifyCompleteOnce();

                            ThanosBundleManager.bundleState(false);
                        }
                    }
                });
            } catch (Throwable t) {
                // Throwable is caught here, so an Error while building or sending the request also
                // ends in a failure report.
                LogUtil.log("DownloadService \u4e0b\u8f7d\u9519\u8bef", t);
                ThanosBundleManager.notifyCompleteOnce();

                ThanosBundleManager.bundleState(false);
                ThanosOmegaReporter.trackEngineInitEnd("request_update", "failed");
                moduleTracker.trackEnd(EngineItem.CommonIndicator.UPDATE_CONFIG, false, t.getMessage());
            }
        }
    }

    /**
     * 距上次放行的请求不足 INTERVAL 秒时拦截本次请求
     */
    public static boolean interceptRequest(long time) {
        // Integer division to whole seconds. With currentTime 10000 and time 12500, the interval
        // is 2 and the call is blocked. At time 13000 the interval is 3 and the call passes.
        // Blocked calls leave currentTime unchanged, so they do not extend the window.
        long interval = (time - currentTime) / 1000;
        if (interval < INTERVAL) {
            LogUtil.log("DownloadService getUpdates\u8bf7\u6c42\u62e6\u622a,\u5f53\u524d\u95f4\u9694:" + interval);
            return true;
        }
        currentTime = time;
        return false;
    }

    public static void processDataBean(ThanosConfig.DataBean data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getModuleCode())) {
            return;
        }
        // A per-module write lock from FileLockManager serializes installs and rollbacks of the
        // same module code, while different modules proceed in parallel.
        ReentrantReadWriteLock.WriteLock writeLock = FileLockManager.getInstance().getFileLock(data.getModuleCode()).writeLock();
        writeLock.lock();
        try {
            // A bundle version equal to the literal "10000000" selects rollback instead of
            // download.
            if ("10000000".equals(data.getBundleVersion())) {
                rollbackBundle(data);
            } else {
                downloadBundle(data);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the worker in processThanosConfig still reaches its
            // countDown after this returns.
            LogUtil.log("processDataBean failed", e);
        } finally {
            writeLock.unlock();
        }
    }

    public static void processThanosConfig(@NonNull Context context, @NonNull ThanosConfig thanosConfig) throws Exception {
        // A non-zero code throws with the server message, and the caller's catch reports the whole
        // update as failed.
        if (thanosConfig.getCode() != 0) {//非0报错
            throw new Exception(thanosConfig.getErrmsg());
        } else {
            //保存repeatkey
            String repeatKey = thanosConfig.getRepeatKey();
            if (!TextUtils.isEmpty(repeatKey)) {
                // Stored under the same "repeatkey" preference that DownloadTask reads for the
                // next request.
                SharedPreferencesUtils.with(context.getApplicationContext()).putString("repeatkey", repeatKey);
            }

            List<ThanosConfig.DataBean> dataBeanList = thanosConfig.getData();
            // An empty list returns right away, and the repeat key saved above is kept.
            if (dataBeanList.size() == 0) {
                return;
            }
            // One count per entry. Each worker counts down after processDataBean returns, so with
            // three entries, await wakes after the third finishes.
            final CountDownLatch countDownLatch = new CountDownLatch(dataBeanList.size());

            for (final ThanosConfig.DataBean dataBean : dataBeanList) {
                // Entries run concurrently on the shared pool. If the same module code appears
                // twice, its file lock makes the two run one after the other.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        processDataBean(dataBean);
                        countDownLatch.countDown();
                    }
                });
            }

            //等待新包处理完成
            countDownLatch.await();
        }
    }

    /**
     * 回滚bundle
     */
    public static void rollbackBundle(@NonNull ThanosConfig.DataBean data) {
        try {
            // Failure is reported with the module code and version and then logged, while success
            // is only logged.
            ThanosBundleManager.rollbackBundle(data.getModuleCode());
        } catch (Exception e) {
            ThanosOmegaReporter.trackEngineInitEnd("rollback_bundle", "failed", data.getModuleCode(), data.getBundleVersion());
            LogUtil.log("DownloadService \u56de\u6eda\u5931\u8d25\uff1a" + data, e);
            return;
        }
        LogUtil.log("DownloadService \u56de\u6eda\u6210\u529f\uff1a" + data);
    }

    /**
     * 下载和解压bundle
     */
    public static void downloadBundle(@NonNull ThanosConfig.DataBean data) {
        // Also guards the retry call from downloadBundleZip, which reaches this method without
        // going through processDataBean.
        if (TextUtils.isEmpty(data.getModuleCode())) {
            return;
        }
        //本地缓存目录
        File cacheDir = PathUtils.getModuleCacheDir(data);
        //临时目录，下载和解压都在此目录下进行
        File tempDir = PathUtils.getModuleTempDir(data);
        // Leftover files from an earlier attempt are removed so that the unzip and the config read
        // see only this package. Deletion errors are ignored.
        if (tempDir.exists()) {
            try {
                FileUtils.deleteDirectory(tempDir);
            } catch (IOException ignored) {
            }
        }
        // mkdirs returns false if the directory still exists or cannot be created, and either way
        // the module is skipped without a report.
        if (!tempDir.mkdirs()) {
            return;
        }
        //下载文件
        File moduleZipFile = downloadBundleZip(data, tempDir);
        if (moduleZipFile == null) {
            return;
        }
        //解压文件
        if (!unzipBundle(data, tempDir, moduleZipFile)) {
            return;
        }
        LogUtil.log("DownloadService \u6a21\u5757\u89e3\u538b\u6210\u529f:" + data + ",moduleZipFile:" + moduleZipFile.getAbsolutePath());
        //取出本次下载索引
        try {
            // Reads the config file that arrived inside the unzipped package.
            String originConfig = ThanosBundleManager.readConfigFromDir(tempDir);

            JSONObject config = new JSONObject(originConfig);
            // A missing or non-numeric isIncrement reads as 0, so the package is then treated as a
            // full one.
            if (config.optInt("isIncrement") != 1) {
                //全量包复制
                if (!copyFullBundle(cacheDir, tempDir)) {
                    return;
                }
            } else {

                //增量包合并配置文件
                if (!mergeBundleConfig(cacheDir, tempDir, config)) {
                    ThanosOmegaReporter.trackEngineInitEnd("update_config_info", "failed", data.getModuleCode(), data.getBundleVersion());
                    ThanosOmegaReporter.trackEngineInitEnd("merge_increment_bundle", "failed", data.getModuleCode(), data.getBundleVersion());
                    return;
                }
                try {
                    // Files in cacheDir that are absent from tempDir are not removed here. Only
                    // files replaced by a newer remotePath were deleted during the merge.
                    FileUtils.copyFiles(tempDir, cacheDir);
                } catch (Exception e) {
                    ThanosOmegaReporter.trackEngineInitEnd("merge_increment_bundle", "failed", data.getModuleCode(), data.getBundleVersion());
                    return;
                }
            }

        } catch (Exception ignored) {
            //配置读取异常时，仍解析缓存目录中的模块
        }

        //解压成功后，解析一次模块
        if (!parseModule(data, cacheDir)) {
            return;
        }
        ThanosBundleManager.notifyUpdate(data.getModuleCode());
        LogUtil.log("DownloadService \u6a21\u5757\u89e3\u6790\u6210\u529f\uff1a" + data);
    }

    /**
     * Replaces the cache directory by deleting it and renaming the temp directory into its place.
     * If the rename fails, false is returned after the old directory has already been removed.
     */
    public static boolean copyFullBundle(File cacheDir, File tempDir) {
        LogUtil.log("DownloadService \u4e0b\u8f7d\u5230\u5168\u91cf\u5305\uff01\uff01");
        if (cacheDir.exists()) {
            try {
                FileUtils.deleteDirectory(cacheDir);
            } catch (IOException ignored) {

            }
        }
        LogUtil.log("DownloadService \u5220\u9664\u65e7\u7684\u6a21\u5757\u6587\u4ef6\u5939\uff01\uff01");
        if (!tempDir.renameTo(cacheDir)) {
            return false;
        }
        LogUtil.log("DownloadService copy \u5b8c\u6210\uff01\uff01");
        return true;
    }

    /**
     * Merges the new package's urlList into the cached one, keyed by remotePath. For each new
     * entry whose remotePath already exists, the cached file at the old localPath is deleted and
     * the entry is replaced. For example, cached {a, b} and new {b2, c} with b2 sharing b's
     * remotePath give {a, b2, c}, and b's old file is deleted. Returns true unchanged when there
     * is no cached config or the new list is empty, and false on any exception.
     */
    public static boolean mergeBundleConfig(File cacheDir, File tempDir, JSONObject config) {
        LogUtil.log("DownloadService \u4e0b\u8f7d\u5230\u589e\u91cf\u5305\uff01\uff01");
        //合并配置文件
        Map<String, JSONObject> map = new HashMap<>();
        String originConfig;
        try {
            originConfig = ThanosBundleManager.readConfigFromDir(cacheDir);

            if (!TextUtils.isEmpty(originConfig)) {
                LogUtil.log("DownloadService originConfig:" + originConfig);
                JSONArray urlList = config.optJSONArray("urlList");
                if (urlList == null || urlList.length() <= 0) {
                    return true;
                }
                JSONObject configOld = new JSONObject(originConfig);
                JSONArray urlListOrigin = configOld.optJSONArray("urlList");
                JSONObject item;
                if (urlListOrigin != null && urlListOrigin.length() > 0) {
                    for (int i = 0; i < urlListOrigin.length(); i++) {
                        item = urlListOrigin.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        String remotePath = item.optString("remotePath");
                        if (TextUtils.isEmpty(remotePath)) {
                            continue;
                        }
                        // Entries without an object or a remotePath are skipped on both sides, so
                        // they never reach the merged list.
                        map.put(remotePath, item);
                    }
                }
                for (int i = 0; i < urlList.length(); i++) {
                    item = urlList.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String remotePath = item.optString("remotePath");
                    if (TextUtils.isEmpty(remotePath)) {
                        continue;
                    }
                    if (map.containsKey(remotePath)) {
                        //存在旧的数据，需要删除旧的数据文件
                        JSONObject origin = map.get(remotePath);
                        if (origin != null) {
                            String localPath = origin.optString("localPath");
                            if (!TextUtils.isEmpty(localPath)) {
                                File f = new File(cacheDir, localPath);
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                        }

                    }
                    map.put(remotePath, item);
                }

                // The merged list follows HashMap iteration order, not the order of either input
                // list.
                urlList = new JSONArray();
                for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
                    urlList.put(entry.getValue());
                }
                // All other fields of the new config are kept, and only urlList is replaced.
                config.put("urlList", urlList);

                String text = config.toString();

                // The package's own config file is removed before the merged text is written to
                // the path given by getConfigFileFromDir.
                if (!ThanosBundleManager.removeConfigFromDir(tempDir)) {
                    return false;
                }
                LogUtil.log("DownloadService \u5408\u5e76\u5b8c\u6210\uff01\uff01" + text);
                FileUtils.write(text, ThanosBundleManager.getConfigFileFromDir(tempDir));
                LogUtil.log("DownloadService \u5199\u5165\u539f\u914d\u7f6e\u6587\u4ef6\u5b8c\u6210\uff01\uff01" + text);
            }
        } catch (IOException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Extracts into tempDir next to the zip. Throwable is caught, so even an Error during
     * extraction counts as failure. On failure tempDir's contents are cleared, the failure is
     * reported, and false is returned.
     */
    public static boolean unzipBundle(@NonNull ThanosConfig.DataBean data, File tempDir, File moduleZipFile) {
        LogUtil.log("DownloadService \u6a21\u5757\u5f00\u59cb\u89e3\u538b\uff1a" + data);
        boolean ret;
        try {
            ret = FileUtils.unzip(moduleZipFile, tempDir);
        } catch (Throwable e) {
            LogUtil.log("DownloadService \u89e3\u538b\u5f02\u5e38", e);
            ret = false;
        }
        if (!ret) {
            LogUtil.log("DownloadService \u6a21\u5757\u89e3\u538b\u5931\u8d25:" + data);
            try {
                FileUtils.cleanDirectory(tempDir);
            } catch (Exception ignored) {

            }
            ThanosOmegaReporter.trackEngineInitEnd("unzip_bundle", "failed", data.getModuleCode(), data.getBundleVersion());
            return false;
        }
        return true;
    }

    public static File downloadBundleZip(@NonNull ThanosConfig.DataBean data, File tempDir) {
        // The zip is written into the temp directory that downloadBundle just recreated, so it is
        // unpacked alongside its own contents.
        File moduleZipFile = new File(tempDir, "bundle.zip");
        LogUtil.log("DownloadService \u5f00\u59cb\u4e0b\u8f7d\uff1a" + data);
        try {
            String downloadUrl = data.getUrl();

            // When the toggle allows it and a diff entry matches the installed bundle's identifier
            // with a non-empty URL, that URL replaces the full package URL. The loop does not
            // break, so with several matches the last one wins.
            if (ConfigCenter.getToggle("thanos_increment_update").allow()) {

                ThanosBundle bundle = ThanosBundleManager.getBundleByCode(data.getModuleCode());
                if (bundle != null && data.getDiffList() != null) {
                    String version = bundle.getThanosIdentifier();
                    for (ThanosConfig.DiffBean diffBean : data.getDiffList()) {
                        if (version.equals(diffBean.getVersion()) && !TextUtils.isEmpty(diffBean.getUrl())) {
                            downloadUrl = diffBean.getUrl();
                            LogUtil.log("\u5dee\u91cf\u5305\u914d\u7f6e\u4e0b\u8f7d:" + downloadUrl);
                        }
                    }
                }
            }
            HttpUtil.getInstance().download(downloadUrl, moduleZipFile);
            LogUtil.log("DownloadService \u6a21\u5757\u4e0b\u8f7d\u6210\u529f\uff1a" + data);
        } catch (Exception e) {
            // On every failure the partial zip is deleted and the failure reported. Once
            // getRetryCount reaches 2, it gives up.
            moduleZipFile.delete();
            ThanosOmegaReporter.trackEngineInitEnd("download_bundle", "failed", data.getModuleCode(), data.getBundleVersion());
            if (data.getRetryCount() >= 2) {
                LogUtil.log("DownloadService \u6a21\u5757\u4e0b\u8f7d\u5931\u8d25\uff1a" + data, e);
                return null;
            }
            // Below that limit, downloadBundle is re-entered recursively and rebuilds tempDir.
            // This call still returns null, so the outer downloadBundle stops while the nested one
            // finishes the install.
            data.retry();
            downloadBundle(data);
            return null;
        }
        return moduleZipFile;
    }

    /**
     * 解析模块
     */
    public static boolean parseModule(@NonNull ThanosConfig.DataBean data, File cacheDir) {
        LogUtil.log("DownloadService \u6a21\u5757\u5f00\u59cb\u89e3\u6790\uff1a" + data);
        try {
            // Drops the current entry for this module code before parsing cacheDir. Any exception
            // becomes false, and the caller then skips notifyUpdate.
            ThanosBundleManager.removeBundleFromCodeMap(data.getModuleCode(), false);
            ThanosBundleManager.parseModuleFromDir(cacheDir);
            return true;
        } catch (Exception e) {
            LogUtil.log("DownloadService \u6a21\u5757\u89e3\u6790\u5931\u8d25\uff1a" + data, e);
            return false;
        }
    }

    /**
     * Builds a per-module tracker that uses the module code as the module, workflow and trace id,
     * and the bundle version as both versions.
     */
    public static ModuleTracker getTracker(@NonNull ThanosConfig.DataBean data) {
        TrackerConfig trackerConfig = new TrackerConfig();
        trackerConfig.engineVersion = "2.8.3.10";
        trackerConfig.engine = "Thanos";
        trackerConfig.moduleCode = data.getModuleCode();
        trackerConfig.workflowId = data.getModuleCode();
        trackerConfig.workflowVersion = data.getBundleVersion();
        trackerConfig.traceId = data.getModuleCode();
        trackerConfig.traceVersion = data.getBundleVersion();
        return new ModuleTracker(trackerConfig);
    }
}
