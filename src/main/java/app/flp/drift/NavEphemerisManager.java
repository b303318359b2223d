/*
 * Fetches a navigation data file named by JniUtils.getNavName, decompresses it into the app's
 * files directory, and passes its absolute path to native code through JniUtils.setEphFilePath.
 * checkAndDownload is the gated entry point. It needs both experiment switches on, picks a month
 * offset from the current minute, and calls downloadNavFile. downloadNavFile does the network and
 * disk work on WorkerThread2's handler and publishes the path on the background handler. The
 * static fields lastFailMillis and lastDownloadMillis are shared by these methods and decide how
 * often a download is started. reportImuAnomaly separately uploads ThrottleState's counters as an
 * Omega event, at most once per 15 minutes of location time.
 */
package app.flp.drift;

import android.content.Context;
import android.text.TextUtils;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.jni.JniUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.utils.GzipUtils;
import com.didichuxing.omega.sdk.Omega;

import app.pridazo.FlpLogger;
import app.pridazo.NavFileDownloader;
import app.gnss.trace.SdkConfig;
import app.gnss.trace.VdrSensorConfig;
import app.location.fusion.FlpExperimentKeys;
import device.info2.PackageUtils;
import app.core2.AppContextHolder;
import flp.crashmon.ThrottleState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

public class NavEphemerisManager {
    /**
     * Written only inside the runnable posted by updateEphFilePath; it stays empty until the first
     * file is applied.
     */
    public static String ephFilePath = "";

    /**
     * Set to the current time on a non-200 response and cleared to 0 when saving the body fails.
     * While it is 0, checkAndDownload skips its retry branch and falls back to the success
     * interval.
     */
    public static volatile long lastFailMillis = 0;


    public static void applyEphFile(File file) {
        updateEphFilePath(file);
    }

    public static boolean downloadToFile(String url, File toFile) throws IOException {
        return downAndSaveToCache(url, toFile);
    }

    /**
     * Starts at 0, so the first checkAndDownload passes the success-interval test whenever the
     * clock exceeds that interval.
     */
    public static volatile long lastDownloadMillis = 0;

    public static long setLastDownloadMillis(long tmp) {
        lastDownloadMillis = tmp;
        return tmp;
    }

    public static void deleteStaleFiles(File toFile, String newFileName) {
        deleteOldFiles(toFile, newFileName);
    }


    /**
     * Throws NullPointerException through requireNonNull when listFiles returns null, for example
     * when dir is not a directory. A failed delete is only logged and the loop continues.
     */
    public static void deleteOldFiles(File dir, String newFileName) {
        for (File toDelFile : Objects.requireNonNull(dir.listFiles())) {
            String fileName = toDelFile.getName();
            if ((fileName.startsWith("brdc") && !fileName.equals(newFileName))) {
                final boolean isDelSuccess = toDelFile.delete();
                if (!isDelSuccess)
                    LogHelper.INSTANCE.forceLogBamai("isDelSuccess=" + false + " fileName:" + toDelFile.getName());
            }
        }
    }


    /**
     * Only HTTP 200 leads to a save. Any other code marks a failure time for checkAndDownload's
     * retry branch, while a failed save clears that mark instead.
     */
    public static boolean downAndSaveToCache(String url, File toFile) throws IOException {
        NavFileDownloader.Response response = NavFileDownloader.download(url);
        if (response.httpRespCode == HttpURLConnection.HTTP_OK) {
            boolean isSuc = saveStreamToFile(toFile, response.stream);
            if (!isSuc) {
                LogHelper.INSTANCE.forceLogBamai("saveToCache fail=" + toFile.getAbsolutePath());
                lastFailMillis = 0;
                return false;
            }
            return true;
        } else {
            LogHelper.INSTANCE.forceLogBamai("downToFile fail response.httpRespCode=" + response.httpRespCode);
            lastFailMillis = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Offsets above 2 stop the backup chain, so a chain started at 0 tries at most offsets 0, 1
     * and 2. The name is computed on the calling thread, while the file work runs on the worker
     * handler.
     */
    public static void downloadNavFile(final int offsetMonth, final boolean enableBackUp) {
        if (offsetMonth > 2) return;
        final long downtime = System.currentTimeMillis();
        final String navName = JniUtils.INSTANCE.getNavName(downtime, offsetMonth);
        if (!TextUtils.isEmpty(navName)) {
            final String downUrl = SdkConfig.GNSS_DATA_URL + navName;
            WorkerThread2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context tmpContext = AppContextHolder.getAppContext();
                        if (tmpContext == null) {
                            LogHelper.INSTANCE.forceLogBamai("downToFile fail context == null" + navName);
                            return;
                        }
                        File filesDir = tmpContext.getFilesDir();
                        // The local name drops the compressed suffix; this name is what
                        // deleteOldFiles keeps.
                        String fileName = navName.replaceAll(".gz", "");
                        File toFile = new File(filesDir, fileName);
                        // An existing file is applied without downloading, and neither
                        // lastDownloadMillis nor old files are touched.
                        if (toFile.exists()) { //判断文件是否存在
                            applyEphFile(toFile);
                            return;
                        }
                        boolean isDownSuc = downloadToFile(downUrl, toFile);
                        if (!isDownSuc) {
                            // The backup call runs at once on this worker thread and takes a fresh
                            // timestamp for the next offset.
                            if (enableBackUp) downloadNavFile(offsetMonth + 1, true);
                        } else {
                            applyEphFile(toFile);
                            setLastDownloadMillis(downtime);
                            // Older "brdc" files are removed only after the new path has been
                            // queued for use.
                            deleteStaleFiles(filesDir, fileName);
                        }
                        LogHelper.INSTANCE.forceLogBamai("downloadNavEphemerisFile downloadName=" + navName + " isDownSuc=" + isDownSuc);
                    } catch (IOException e) {
                        LogHelper.INSTANCE.writeException(new Throwable(navName, e));
                    }

                }
            });
        } else {
            LogHelper.INSTANCE.forceLogBamai("downloadNavEphemerisFile downloadName=" + navName);
        }
    }


    /**
     * Returns true only when both arguments are non-null and decompressToFile returns a non-null
     * result.
     */
    public static boolean saveStreamToFile(File toFile, InputStream is) {
        boolean isSuc = false;
        if (toFile != null && is != null) {
            if (GzipUtils.decompressToFile(is, toFile) != null) {
                isSuc = true;
            }
        }
        return isSuc;
    }

    public static void checkAndDownload() {
        ApolloProxy.GnssCalculationExperiment gnssCalculationExperiment = ApolloProxy.getInstance().getGnssExperiment();
        if (!gnssCalculationExperiment.isOpen) return;
        if (!gnssCalculationExperiment.isOpenGnss) return;
        final long currentTime = System.currentTimeMillis();
        final int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // The failure branch wins over the success branch. For example, at minute 45 with an old
        // failure it calls downloadNavFile(0, true), while at minute 10 it calls offset 1 with no
        // backup. Each timestamp is updated when the download is scheduled, not when it completes.
        if (lastFailMillis > 0 && currentTime - lastFailMillis > gnssCalculationExperiment.failTimeInterval) {
            if (minute <= 30)
                downloadNavFile(1, false);
            else {
                downloadNavFile(0, true);
            }
            lastFailMillis = currentTime;
        } else if (currentTime - lastDownloadMillis > gnssCalculationExperiment.successTimeInterval) {
            if (minute <= 30)
                downloadNavFile(1, false);
            else {
                downloadNavFile(0, true);
            }
            lastDownloadMillis = currentTime;
        }

    }

    /**
     * The field write and the native call run together on the background handler, after the
     * download thread has finished the file.
     */
    public static void updateEphFilePath(final File file) {
        WorkerThread2.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                ephFilePath = file.getAbsolutePath();
                JniUtils.INSTANCE.setEphFilePath(ephFilePath);
            }
        });
    }

    public static void reportImuAnomaly(DLocation mLocation, String orderId, int stateCode) {
        final long currentTimeMillis = mLocation.getTime();
        // Uses the location's own time, not the wall clock; 1000 * 60 * 15 is 900000 ms.
        if (currentTimeMillis - ThrottleState.lastResetTime < 1000 * 60 * 15) return;
        if (ThrottleState.hasPositiveCount()) {
            if (VdrSensorConfig.isOmegaUploadEnabled()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("normal", ThrottleState.counters[0]);
                params.put("imu_time_big_jump", ThrottleState.counters[1]);
                params.put("imu_not_fixed", ThrottleState.counters[2]);
                params.put("filter_check_failed", ThrottleState.counters[3]);
                params.put("device_model", PackageUtils.getDeviceModel());
                params.put("order_id", orderId);
                params.put("driver_state", stateCode);
                params.put("is_back_ground", PackageUtils.isBackground());
                Omega.trackEvent(FlpExperimentKeys.VDR_ERROR_EVENT, params);
            }
            // The reset happens even when upload is disabled, so the counters restart each window
            // either way.
            ThrottleState.lastResetTime = currentTimeMillis;
            ThrottleState.resetCounters();
        } else {
            // No reset here, so the next call checks the counters again right away.
            FlpLogger.forceLogMessage("vdrErrorCode omega is invalid:" + currentTimeMillis);
        }
    }


}
