/*
 * Runs an in-app upgrade flow: it checks for an update, shows a prompt, downloads the package,
 * installs or patches it, and reports each stage as a statistics event. A manual check through
 * checkUpdate, or an automatic one through the schedule methods, runs startUpdateCheck. That
 * method fetches a cube config holding the reminder interval, then requestUpdate fetches upgrade
 * info and passes it to the callback's onRequestSuccess, which shows the dialog.
 * dialogListener.onConfirm starts the downloader with that same callback, whose hooks drive
 * notifications, retries and the install step. The singleton holds the state these steps share,
 * such as context, the task, version and update-type ids, forceUpdate, retryCount and the
 * initializing flag; settings are static fields on PayCallbacks.
 */
package upgrade.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.upgrade.R;

import vendor.mobile.cache.proxy.file.CubeCache;
import vendor.mobile.upgrade.model.DownloadTask;
import vendor.mobile.upgrade.model.UpgradeInfo;
import vendor.mobile.upgrade.config.ParamsBuilder;
import vendor.mobile.upgrade.config.UpgradePrefs;
import vendor.mobile.upgrade.notification.NotificationHelper;
import vendor.mobile.upgrade.report.StatisticsReporter;
import vendor.mobile.upgrade.net.CubeRequest;
import vendor.mobile.upgrade.net.ConfigRequest;
import vendor.mobile.upgrade.net.PatchRequest;
import vendor.mobile.upgrade.util.ApkInstaller;
import vendor.mobile.upgrade.util.DeviceInfo;
import vendor.mobile.upgrade.util.NetworkUtil;
import vendor.mobile.upgrade.util.StorageUtil;
import vendor.mobile.upgrade.util.UpgradeLogger;
import vendor.mobile.upgrade.util.UpgradeToast;
import vendor.mobile.upgrade.ui.PayManager;
import vendor.mobile.upgrade.ui.UpgradeDialogManager;
import vendor.mobile.upgrade.ui.UpgradeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one lazily created instance, so every check, dialog and download callback reads and writes
 * the same fields below.
 */
public class UpgradeManager {
    public static final String TAG = "UpgradeSDK";
    /**
     * Delay in milliseconds before an automatic check started by scheduleUpdateCheck, which is 30
     * seconds.
     */
    public static final long INIT_DELAY_MS = 30_000L;
    /**
     * Wait in milliseconds between a failed download and its retry.
     */
    public static final long RETRY_DELAY_MS = 3_000L;
    /**
     * Free-space threshold in bytes: 100 * 1024 * 1024 = 104,857,600. Checks against it are
     * skipped when an already downloaded apk file is known.
     */
    public static final int MIN_FREE_SPACE = 100 * 1024 * 1024;
    public static UpgradeManager instance;

    /**
     * Set by startUpdateCheck and showUpdateDialog and cleared by release; every callback that
     * touches the UI checks it for null first.
     */
    public Context context;
    /**
     * Built from the confirmed UpgradeInfo in onConfirm, and reused when a failed download is
     * retried.
     */
    public DownloadTask downloadEntity;
    /**
     * Holds task_id, version_id and update_type after a successful request, and is attached to
     * dialog and download-success events.
     */
    public Map<String, Object> extraParams = new HashMap<>();
    /**
     * Created only by requestPatch; release shuts it down with shutdownNow.
     */
    public ExecutorService executor;

    /**
     * These ids are copied from UpgradeInfo in onRequestSuccess and saved to prefs on patch
     * success, so the next start can report a completed upgrade.
     */
    public int taskId;
    public int versionId;
    /**
     * An update type of 2 turns on the once-per-version dialog rule in isNeedShowDialog and
     * onShow.
     */
    public int updateType;
    /**
     * Holds the update URL of the last confirmed download; DeviceInfo.getHostIp uses it for the ip
     * field of download reports.
     */
    public String ip;

    /**
     * Bound to the main looper, so posted work such as retries and toasts after a cube failure
     * runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean forceUpdate = false;
    /**
     * Set when a download starts, and used to compute time_long in success and failure reports.
     */
    public long downloadStartTime;
    public boolean sdkInitialized = false;
    /**
     * Blocks a second check while one is running. startUpdateCheck sets it, and it is cleared on
     * every exit path: interval not elapsed, config success or failure, cube failure, an active
     * download, and release.
     */
    public boolean initializing = false;
    /**
     * Counts consecutive download failures. It is reset to zero on success and when retrying is
     * abandoned.
     */
    public int retryCount = 0;

    /**
     * Handles user actions on the upgrade dialog that PayManager shows from onRequestSuccess.
     */
    public UpgradeDialogManager.DialogListener dialogListener = new UpgradeDialogManager.DialogListener() {
        // In update type 2, this records the current app version name when the dialog is shown, so
        // isNeedShowDialog suppresses the automatic dialog for that version from then on.
        @Override
        public void onShow() {
            UpgradeLogger.debug(TAG, "dialog show");
            StatisticsReporter.getInstance().trackEvent("appupdate_alert_sw", extraParams);
            if (updateType == 2) {
                UpgradePrefs.getInstance(context).putString("key_last_version", DeviceInfo.getVersionName());
            }
        }

        // Starts the download for the confirmed info unless the update URL can be opened directly.
        // ApkInstaller then opens it and the method returns before any download or notification is
        // started.
        @Override
        public void onConfirm(UpgradeInfo info) {
            if (info == null) {
                return;
            }
            downloadEntity = DownloadTask.from(info);
            UpgradeLogger.debug(TAG, "click confirm : file url = " + downloadEntity.url);

            Map<String, Object> params = new HashMap<>();
            params.put("task_id", taskId);
            params.put("version_id", versionId);
            params.put("update_type", updateType);
            params.put("download_type", downloadEntity.isPatch ? 1 : 2);
            StatisticsReporter.getInstance().trackEvent("appupdate_alert_update_ck", params);
            ip = info.updateUrl;

            if (ApkInstaller.canOpen(info.updateUrl)) {
                ApkInstaller.open(context, info.updateUrl, true);
                return;
            }

            // The dialog stays open for forced or patch updates, because onProgress and
            // onPatchSuccess keep sending progress and the install step to it; otherwise it is
            // closed and progress goes only to the notification.
            if (!info.forceUpdate && !PayCallbacks.patchEnabled) {
                PayManager.getInstance().dismissDialog();
            }
            if (context == null) {
                return;
            }

            NotificationHelper.getInstance().showDownloading(context);
            // Passes the current callback field, which may be a custom one set through
            // setCallback. Download, retry and patch events then go to that object instead of the
            // default.
            UpgradeDownloader.getInstance().startDownload(context, downloadEntity, callback);
            UpgradeToast.getInstance().show(context, context.getString(R.string.click_to_download));
        }

        // Closes the dialog. For an optional update it also saves the current time, which
        // isIntervalElapsed compares against to hold back the next automatic prompt.
        @Override
        public void onCancel() {
            PayManager.getInstance().dismissDialog();
            UpgradeLogger.debug(TAG, "click ignore");
            StatisticsReporter.getInstance().trackEvent("appupdate_alert_ignore_ck", extraParams);
            if (!forceUpdate) {
                long now = System.currentTimeMillis();
                UpgradeLogger.debug(TAG, "set show dialog time = " + now);
                UpgradePrefs.getInstance(context).putLong("key_update_interval", now);
            }
        }

        @Override
        public void onDismiss() {
            UpgradeLogger.debug(TAG, "dialog dismiss");
        }
    };


    /**
     * Creates the instance on first call without any locking, so it is meant to be reached from a
     * single thread such as the main thread.
     */
    public static UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    /**
     * Runs only once per instance. Later calls return at once, even when they pass a different
     * context.
     */
    private void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        DeviceInfo.init(context.getApplicationContext());
        CubeCache.getInstance().init(context);
    }

    /**
     * Returns true when at least intervalSeconds have passed since the dialog was last dismissed.
     * A value of zero or less falls back to 21,600 s. For example, with that default and a
     * dismissal one hour ago, elapsed is 3,600,000 ms, which is less than 21,600,000 ms, so the
     * result is false. With no stored time, lastShow is 0 and the check passes.
     */
    private boolean isIntervalElapsed(int intervalSeconds) {
        if (intervalSeconds <= 0) {
            intervalSeconds = 21_600;
        }
        long intervalMillis = intervalSeconds * 1_000L;
        long lastShow = UpgradePrefs.getInstance(context).getLong("key_update_interval", 0L);
        UpgradeLogger.debug(TAG, "last show dialog time = " + lastShow);
        long elapsed = System.currentTimeMillis() - lastShow;
        boolean allowed = elapsed >= intervalMillis;
        if (!allowed) {
            UpgradeLogger.debug(TAG, "not enough interval time. local interval = " + elapsed + "  server interval = " + intervalMillis);
        }
        return allowed;
    }

    /**
     * Manual checks always show the dialog. Automatic checks in update type 2 are skipped when the
     * stored version name equals the current one, which onShow wrote.
     */
    private boolean isNeedShowDialog(boolean manual, int type) {
        if (manual) {
            return true;
        }
        if (type == 2 && context != null) {
            String lastVersion = UpgradePrefs.getInstance(context).getString("key_last_version", "");
            if (lastVersion.equals(DeviceInfo.getVersionName())) {
                UpgradeLogger.debug(TAG, "The current version has show upgrade dialog in grey-upgrade mode.");
                return false;
            }
        }
        return true;
    }

    /**
     * Requires needUpdate to be true; at least one of the update URL and patch URL; and a
     * non-empty version name, title, content and download URL. The once-per-version rule must also
     * pass. A null info gives false.
     */
    private boolean isUpdateAvailable(UpgradeInfo info, boolean manual) {
        return info != null
                && info.needUpdate
                && (!TextUtils.isEmpty(info.updateUrl) || !TextUtils.isEmpty(info.patchUrl))
                && !TextUtils.isEmpty(info.versionName)
                && !TextUtils.isEmpty(info.title)
                && !TextUtils.isEmpty(info.content)
                && !TextUtils.isEmpty(info.downloadUrl)
                && isNeedShowDialog(manual, info.updateType);
    }

    /**
     * Reports the first start after an upgrade. onPatchSuccess saved the ids together with the app
     * version code at that time. For example, if the stored version is 100 and the current one is
     * 101, the event is sent and the ids are set to zero, so it is reported only once.
     */
    private void reportInitFirstStart() {
        UpgradePrefs prefs = UpgradePrefs.getInstance(context);
        int storedTaskId = prefs.getInt("key_task_id", 0);
        int storedVersionId = prefs.getInt("key_version_id", 0);
        int storedUpdateType = prefs.getInt("key_update_type", 0);
        int storedAppVersion = prefs.getInt("key_app_version", 0);
        int currentAppVersion = DeviceInfo.getVersionCode();

        if (storedTaskId != 0 && storedVersionId != 0 && storedAppVersion < currentAppVersion) {
            Map<String, Object> params = new HashMap<>();
            params.put("version_id", storedVersionId);
            params.put("task_id", storedTaskId);
            params.put("update_type", storedUpdateType);
            StatisticsReporter.getInstance().trackEvent("appupdate_init_first_start", params);
            prefs.putInt("key_task_id", 0);
            prefs.putInt("key_version_id", 0);
            prefs.putInt("key_update_type", 0);
            prefs.putInt("key_app_version", currentAppVersion);
        }
    }

    /**
     * Automatic checks stop here, with initializing cleared, when the reminder interval has not
     * passed yet. Manual checks always send the request.
     */
    private void requestUpdate(final Context context, int intervalSeconds, final boolean manual) {
        if (!manual && !isIntervalElapsed(intervalSeconds)) {
            initializing = false;
            return;
        }

        ParamsBuilder.getInstance().init(context);
        Map<String, String> params = ParamsBuilder.getInstance().getParams();

        ConfigRequest request = new ConfigRequest(params, new ConfigRequest.ConfigCallback() {
            @Override
            public void onSuccess(UpgradeInfo info) {
                initializing = false;
                PayManager.getInstance().hideLoading();
                // The low-space toast is shown only when no downloaded apk file is already known,
                // since a known file needs no new space.
                if (!StorageUtil.hasEnoughSpace(MIN_FREE_SPACE) && (info == null || info.apkFile == null)) {
                    UpgradeToast.getInstance().show(context, context.getString(R.string.space_not_enough));
                    return;
                }
                // Only manual checks show the "no need to upgrade" toast. Automatic checks pass
                // even unusable info to onRequestSuccess, which just logs it.
                if (manual && !isUpdateAvailable(info, manual)) {
                    UpgradeToast.getInstance().show(context, context.getString(R.string.no_need_upgrade_tips));
                    return;
                }
                // Goes through the callback field, so a custom callback set by setCallback
                // receives the result and the built-in dialog is not shown.
                callback.onRequestSuccess(manual, info);
            }

            @Override
            public void onFailed(int errorCode) {
                callback.onRequestFailed(errorCode);
                initializing = false;
                PayManager.getInstance().hideLoading();
                if (manual) {
                    UpgradeToast.getInstance().show(context, context.getString(R.string.no_need_upgrade_tips));
                }
            }
        });
        request.execute();
        StatisticsReporter.getInstance().trackSimpleEvent("appupdate_request_start");
    }

    /**
     * 获取 cube 配置，cube 配置获取成功后，获取升级配置
     */
    private void startUpdateCheck(final Context context, final boolean manual) {
        // The context stored here is the one later used by the dialog, downloads and
        // notifications, until release clears it.
        this.context = context;
        initSdk(context);

        // The first-start report is sent only on automatic checks, which usually run at app start.
        if (!manual) {
            reportInitFirstStart();
        }

        initializing = true;
        CubeRequest.request(context, new CubeRequest.CubeListener() {
            @Override
            public void onSuccess(int status, int intervalSeconds) {
                // The interval from the cube config decides whether an automatic check may go on
                // to fetch upgrade info.
                requestUpdate(context, intervalSeconds, manual);
            }

            @Override
            public void onFailed(int errorCode) {
                UpgradeLogger.debug(TAG, "request cube failed. errorCode = " + errorCode);
                initializing = false;
                if (manual) {
                    // Posted to the main handler because the toast and loading view must be
                    // touched on the UI thread, and the listener may be called on another thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PayManager.getInstance().hideLoading();
                            UpgradeToast.getInstance().show(context, context.getString(R.string.no_need_upgrade_tips));
                        }
                    });
                }
            }
        });
    }


    /**
     * Both fields start as the same default object. setCallback(null) brings back this default
     * after a custom one was set.
     */
    public UpgradeCallback defaultCallback;
    public UpgradeCallback callback = defaultCallback = new UpgradeCallback() {
        @Override
        public void onDownloadStart() {
            UpgradeLogger.debug(TAG, "onDownloadStart ");
            // Sends a progress of zero first, so the notification and any dialog show the download
            // as started.
            onProgress(0);
            downloadStartTime = System.currentTimeMillis();
        }

        @Override
        public void onProgress(int progress) {
            // Progress goes to the dialog only for forced or patch updates, where onConfirm kept
            // it open.
            if (forceUpdate || PayCallbacks.patchEnabled) {
                PayManager.getInstance().updateProgress(progress);
            }
            if (context == null) {
                return;
            }
            NotificationHelper.getInstance().updateProgress(context, progress);
        }

        @Override
        public void onRequestSuccess(boolean manual, UpgradeInfo info) {
            UpgradeLogger.debug(TAG, "onRequestSuccess ");
            // On success, the ids are saved to fields and extraParams for later events, and the
            // dialog is shown only if a context is available.
            if (isUpdateAvailable(info, manual)) {
                forceUpdate = info.forceUpdate;
                taskId = info.taskId;
                versionId = info.versionId;
                updateType = info.updateType;
                extraParams.put("task_id", taskId);
                extraParams.put("version_id", versionId);
                extraParams.put("update_type", updateType);
                StatisticsReporter.getInstance().trackEvent("appupdate_request_need_update", extraParams);
                if (context != null) {
                    PayManager.getInstance().showUpgradeDialog(context, info, dialogListener);
                }
            } else {
                UpgradeLogger.debug(TAG, "当前已是最新版本，无需升级");
            }
        }

        @Override
        public void onRequestFailed(int errorCode) {
            UpgradeLogger.debug(TAG, "onRequestFailed errorCode = " + errorCode);
            Map<String, Object> params = new HashMap<>();
            params.put("error_code", errorCode);
            StatisticsReporter.getInstance().trackEvent("appupdate_request_fail", params);
        }

        @Override
        public void onDownloadSuccess() {
            UpgradeLogger.debug(TAG, "onDownloadSuccess ");
            retryCount = 0;
            // Reports on a separate thread because the network type, operator and host IP are
            // looked up there. The context is copied to a local first, so a release that nulls the
            // field cannot change it between the null check and its use.
            new Thread("UpgradeSDK-report") {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.putAll(extraParams);
                    long useTime = System.currentTimeMillis() - downloadStartTime;
                    params.put("time_long", useTime);
                    Context ctx = context;
                    if (ctx != null) {
                        params.put("network", NetworkUtil.getNetworkType());
                        params.put("operator", NetworkUtil.getOperator(ctx.getApplicationContext()));
                    }
                    params.put("ip", DeviceInfo.getHostIp(ip));
                    StatisticsReporter.getInstance().trackEvent("appupdate_download_success", params);
                }
            }.start();
        }

        @Override
        public void onDownloadFailed(final int errorCode, final String errorMsg) {
            // Gives up once the retry limit is passed or when storage is full
            if (++retryCount > PayCallbacks.maxRetryCount || errorCode == 4) {
                UpgradeLogger.debug(TAG, "onDownloadFailed errorCode = " + errorCode + "  error reason = " + errorMsg);
                if (context != null) {
                    if (errorCode == 4) {
                        UpgradeToast.getInstance().show(context, context.getString(R.string.space_not_enough));
                    }
                    NotificationHelper.getInstance().cancel(context);
                }
                PayManager.getInstance().dismissDialog();
                retryCount = 0;

                Map<String, Object> params = new HashMap<>();
                params.put("error_code", errorCode);
                params.put("version_id", versionId);
                params.put("task_id", taskId);
                params.put("update_type", updateType);
                params.put("error_reason", errorMsg);
                if (PayCallbacks.uidProvider != null) {
                    params.put("uid", PayCallbacks.uidProvider.getDidiPassengerUid());
                }
                long useTime = System.currentTimeMillis() - downloadStartTime;
                params.put("time_long", useTime);
                if (context != null) {
                    params.put("network", NetworkUtil.getNetworkType());
                    params.put("operator", NetworkUtil.getOperator(context.getApplicationContext()));
                }
                params.put("ip", DeviceInfo.getHostIp(ip));
                StatisticsReporter.getInstance().trackEvent("appupdate_download_fail", params);
                return;
            }

            UpgradeLogger.debug(TAG, "onRetry ---  retry times = " + retryCount);
            // Nothing is left to retry, so this calls itself again with code 1. Each call
            // increases retryCount, until the limit is passed and the failure is reported.
            if (downloadEntity == null) {
                onDownloadFailed(1, "retry but the entity is null.");
                return;
            }
            UpgradeLogger.debug(TAG, "start retry . errorCode = " + errorCode + "  error reason = " + errorMsg);
            // The retry is delayed by RETRY_DELAY_MS on the main handler. The retry event is still
            // sent when the context was released, but then no download starts.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        UpgradeDownloader.getInstance().startDownload(context, downloadEntity, callback);
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.putAll(extraParams);
                    params.put("retry_reason", errorMsg);
                    params.put("retry_times", retryCount);
                    if (PayCallbacks.uidProvider != null) {
                        params.put("uid", PayCallbacks.uidProvider.getDidiPassengerUid());
                    }
                    StatisticsReporter.getInstance().trackEvent("appupdate_download_retry", params);
                }
            }, RETRY_DELAY_MS);
        }

        @Override
        public void onPatchStart() {
            UpgradeLogger.debug(TAG, "onPatchStart ");
        }

        // Swaps the download notification for an install notification. Then it saves the ids with
        // the current version code, so reportInitFirstStart can detect the upgraded app on the
        // next start.
        @Override
        public void onPatchSuccess(File file) {
            String filePath = file.getAbsolutePath();
            UpgradeLogger.debug(TAG, "onPatchSuccess file = " + filePath);
            if (context != null) {
                NotificationHelper.getInstance().cancel(context);
                NotificationHelper.getInstance().showInstall(context, filePath);
            }
            // Forced or patch updates show the install step in the dialog; others close it and
            // rely on the notification.
            if (forceUpdate || PayCallbacks.patchEnabled) {
                PayManager.getInstance().showInstall(forceUpdate, filePath);
            } else {
                PayManager.getInstance().dismissDialog();
            }
            if (context != null) {
                UpgradePrefs prefs = UpgradePrefs.getInstance(context);
                prefs.putInt("key_task_id", taskId);
                prefs.putInt("key_version_id", versionId);
                prefs.putInt("key_update_type", updateType);
                prefs.putInt("key_app_version", DeviceInfo.getVersionCode());
            }
        }

        @Override
        public void onPatchFailed(final int errorCode) {
            UpgradeLogger.debug(TAG, "onPatchFailed errorCode = " + errorCode);
            if (context != null) {
                NotificationHelper.getInstance().cancel(context);
            }
            PayManager.getInstance().dismissDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("error_code", errorCode);
            String reason;
            // Maps known patch error codes to a fixed reason text, with 6 and 7 sharing one. Any
            // other code falls back to a message that contains the number.
            switch (errorCode) {
                case 4:
                    reason = "apk 重新命名失败";
                    break;
                case 5:
                    reason = "没有足够的存储空间";
                    break;
                case 6:
                case 7:
                    reason = "md5校验失败！";
                    break;
                case 9:
                    reason = "文件目录创建失败";
                    break;
                default:
                    reason = "onPatchFailed errorCode = " + errorCode;
                    break;
            }
            params.put("error_reason", reason);
            params.put("version_id", versionId);
            params.put("task_id", taskId);
            params.put("update_type", updateType);
            StatisticsReporter.getInstance().trackEvent("appupdate_patch_fail", params);
        }
    };


    /**
     * Starts a download directly with the given callback, without the dialog, the notification or
     * the state fields used by the dialog flow.
     */
    public void startDownload(final Context context, UpgradeInfo info, UpgradeCallback callback) {
        DownloadTask entity = DownloadTask.from(info);
        UpgradeDownloader.getInstance().startDownload(context, entity, callback);
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = (callback == null ? defaultCallback : callback);
    }

    public void setLogEnabled(boolean logEnabled) {
        UpgradeLogger.setEnabled(logEnabled);
    }

    /**
     * Values outside 0 to 5 are ignored and leave the previous limit as it was. With 0, the first
     * failure is reported at once and no retry is made.
     */
    public void setRetryLimit(int retryLimit) {
        if (retryLimit >= 0 && retryLimit <= 5) {
            PayCallbacks.maxRetryCount = retryLimit;
        }
    }

    public void setPatchEnabled(boolean isPatch) {
        PayCallbacks.patchEnabled = isPatch;
    }

    public void setParams(Map<String, String> customParams) {
        PayCallbacks.params = customParams;
    }

    public void setSampleRate(double sampleRate) {
        PayCallbacks.sampleRate = sampleRate;
    }

    public void setAppName(String appName) {
        PayCallbacks.appName = appName;
    }

    public void setLanguage(String language) {
        PayCallbacks.language = language;
    }

    public void setStatusListener(PayCallbacks.UidProvider listener) {
        PayCallbacks.uidProvider = listener;
    }

    public void setInstallListener(PayCallbacks.PhoneProvider listener) {
        PayCallbacks.phoneProvider = listener;
    }

    public void setCancelListener(PayCallbacks.CancelListener listener) {
        PayCallbacks.cancelListener = listener;
    }

    public void setConfirmListener(PayCallbacks.ConfirmListener listener) {
        PayCallbacks.confirmListener = listener;
    }

    public void setProgressListener(PayCallbacks.ProgressListener listener) {
        PayCallbacks.progressListener = listener;
    }

    public void setErrorListener(PayCallbacks.ErrorListener listener) {
        PayCallbacks.errorListener = listener;
    }

    public void setDownloadListener(PayCallbacks.LanguageProvider listener) {
        PayCallbacks.languageProvider = listener;
    }

    public void setDialogListenerConfig(PayCallbacks.TokenProvider listener) {
        PayCallbacks.tokenProvider = listener;
    }

    public void setDownloadErrorListener(PayCallbacks.UpgradeDialogText listener) {
        PayCallbacks.dialogText = listener;
    }

    public void setCustomListener(UpgradeListener listener) {
        PayCallbacks.upgradeListener = listener;
    }

    public void setPatchCallback(PayCallbacks.PatchListener listener) {
        PayCallbacks.patchListener = listener;
    }


    /**
     * Shows the dialog for upgrade info the caller already has, without any network request. A
     * package file already in CubeCache for the download URL is attached first, which also lets it
     * skip the free-space check.
     */
    public void showUpdateDialog(Activity activity, UpgradeInfo info, boolean manual) {
        initSdk(activity);

        if (info != null) {
            File file = CubeCache.getInstance().exist(info.downloadUrl);
            if (file != null) {
                info.apkFile = file;
            }
        }

        this.context = activity;
        if (!StorageUtil.hasEnoughSpace(MIN_FREE_SPACE) && (info == null || info.apkFile == null)) {
            UpgradeToast.getInstance().show(context, context.getString(R.string.space_not_enough));
            return;
        }

        if (manual && !isUpdateAvailable(info, manual)) {
            UpgradeToast.getInstance().show(context, context.getString(R.string.no_need_upgrade_tips));
            return;
        }

        callback.onRequestSuccess(manual, info);
    }

    /**
     * Starts a manual check on the main thread. When a download is running, a toast is shown
     * instead; when a check is already running, the call returns without doing anything.
     */
    public void checkUpdate(final Context context, boolean showLoading) {
        if (UpgradeDownloader.getInstance().isDownloading()) {
            UpgradeToast.getInstance().show(context, context.getString(R.string.downloading_tips));
            initializing = false;
            return;
        }
        if (initializing) {
            return;
        }
        if (showLoading) {
            PayManager.getInstance().showLoading(context);
        }
        initSdk(context);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startUpdateCheck(context, true);
            }
        });
    }

    /**
     * Schedules an automatic check after INIT_DELAY_MS. initializing is set only when the delayed
     * task runs, so more calls made during the delay can each schedule their own check.
     */
    public void scheduleUpdateCheck(final Context context) {
        if (initializing) {
            UpgradeLogger.debug(TAG, "initializing --- ");
            return;
        }
        initSdk(context);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startUpdateCheck(context, false);
            }
        }, INIT_DELAY_MS);
    }

    /**
     * Same as scheduleUpdateCheck, but the caller chooses the delay in milliseconds.
     */
    public void scheduleUpdateCheckWithDelay(final Context context, long delayMs) {
        if (initializing) {
            UpgradeLogger.debug(TAG, "initializing --- ");
            return;
        }
        initSdk(context);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startUpdateCheck(context, false);
            }
        }, delayMs);
    }

    /**
     * Clearing the context stops the callbacks from showing notifications or toasts from here on;
     * downloads already running are not stopped here.
     */
    public void release() {
        context = null;
        initializing = false;
        forceUpdate = false;

        PayManager.getInstance().hideLoading();
        PayManager.getInstance().dismissDialog();

        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Sends a patch request on a new single-thread executor. Without a context or callback it only
     * logs an error and returns.
     */
    public void requestPatch(Context context, PatchRequest.PatchCallback callback) {
        if (context == null) {
            UpgradeLogger.error(TAG, "context can not be null, please init context ");
            return;
        }

        if (callback == null) {
            UpgradeLogger.error(TAG, "callback can not be null, please init callback");
            return;
        }

        DeviceInfo.init(context.getApplicationContext());
        ParamsBuilder.getInstance().init(context);
        Map<String, String> params = ParamsBuilder.getInstance().getParams();
        final PatchRequest request = new PatchRequest(params, callback);

        executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        });
        // shutdown lets the submitted request finish and then ends the worker thread; release can
        // interrupt it with shutdownNow.
        executor.shutdown();
    }
}
