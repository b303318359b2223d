/*
 * Downloads one URL to one file, checks the file's MD5 against an optional expected value, and
 * passes the outcome to every registered callback. start validates its parameters, marks the task
 * as downloading and hands the transfer to HttpUtil2.downloadWithBreakpoint, keeping the returned
 * Call so cancel can stop it. The inner callback logs timing, deletes the saved file on error or
 * digest mismatch, and forwards each event to the notify methods. status goes from idle to
 * downloading, then to succeeded or failed; cancel puts it back to idle. Callbacks accumulate
 * across starts, so every earlier callback also receives the events of a restart.
 */
package bundle.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.DownloadCallback;
import app.download.HttpUtil2;
import app.jallerix.util.FileUtils4;
import app.jallerix.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Download task
 */
public class DownloadTask {

    public static final String TAG = "DownloadTask";

    /**
     * Status values for status; only STATUS_DOWNLOADING blocks a new start.
     */
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_DOWNLOADING = 1;

    public static final int STATUS_SUCCEED = 2;

    public static final int STATUS_FAILED = 3;

    public long taskId;

    public String url;

    public String saveFilePath;

    /**
     * Expected digest; null or empty disables the check in isMd5Valid.
     */
    public String md5;

    public volatile int status = STATUS_IDLE;

    /**
     * Call of the latest start, replaced on each start and used by cancel.
     */
    public Call call;

    /**
     * Added through addCallback, which drops nulls; nothing is removed, so callbacks persist
     * across retries.
     */
    public List<DownloadCallback> callbacks = new ArrayList<>();

    /** support breakpoint */
    public boolean supportBreakPoint;

    public DownloadTask(@NonNull long taskId, @Nullable String md5, @NonNull String url, @NonNull String saveFilePath) {
        this.taskId = taskId;
        this.md5 = md5;
        this.url = url;
        this.saveFilePath = saveFilePath;
    }

    private boolean isMd5Valid(String fileMd5) {
        // The expected value is upper-cased and then compared exactly, so fileMd5 must be in upper
        // case to match; a null fileMd5 passes only when md5 is empty.
        boolean isValid = TextUtils.isEmpty(md5) || md5.toUpperCase().equals(fileMd5);
        Logger.d(TAG, "DownloadTask checkMd5Valid: " + isValid);
        return isValid;
    }

    private void notifyFailed(Exception e) {
        // Set before the callbacks run, so a callback that restarts the task passes start's
        // isDownloading check.
        this.status = STATUS_FAILED;
        for (DownloadCallback callback : callbacks) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    private void notifyProgress(float progress) {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (DownloadCallback callback : callbacks) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    }

    private void notifyStart() {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (DownloadCallback callback : callbacks) {
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    private void notifySucceed(File file) {
        // Set before the callbacks run for the same reason as in notifyFailed.
        this.status = STATUS_SUCCEED;

        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (DownloadCallback callback : callbacks) {
            if (callback != null) {
                callback.onComplete(file);
            }
        }
    }

    public DownloadTask addCallback(DownloadCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        return this;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        Logger.d(TAG, "DownloadTask cancel");
        // Back to idle so a later start is not skipped as still downloading.
        status = STATUS_IDLE;
    }

    public long getTaskId() {
        return taskId;
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    /**
     * whether support breakpoint
     */
    public void setSupportBreakPoint(boolean supportBreakPoint) {
        this.supportBreakPoint = supportBreakPoint;
    }

    public DownloadTask start() {
        // taskId must be positive and url and saveFilePath non-empty; otherwise start throws
        // instead of reporting through the callbacks.
        if (taskId <= 0 || TextUtils.isEmpty(url) || TextUtils.isEmpty(saveFilePath)) {
            throw new RuntimeException("download task params is invalid");
        }

        // A second start while a transfer is running returns without a new request and without
        // notifying anyone.
        if (isDownloading()) {
            Logger.d(TAG, "DownloadTask isDownloading, return");
            return this;
        }

        // Set before the request is issued, so repeated start calls in the meantime return early.
        status = STATUS_DOWNLOADING;

        final long startTime = System.currentTimeMillis();

        // supportBreakPoint is passed through to the download helper, which decides how to use it.
        call = HttpUtil2.downloadWithBreakpoint(url, saveFilePath, supportBreakPoint, new DownloadCallback() {
            @Override
            public void onStart() {
                Logger.d(TAG, "DownloadTask onStart ~~~~~~~~~~~~~~~~~~~~~ taskId = " + taskId + ", url = " + url + ", saveFilePath = " + saveFilePath);
                notifyStart();
            }

            @Override
            public void onComplete(File downloadFile) {
                // The file is hashed inside the completion callback, before success or failure is
                // reported.
                String fileMd5 = FileUtils4.getFileMd5(downloadFile);

                Logger.d(TAG, "DownloadTask onSucceed ~~~~~~~~~~~~~~~~~~~~~ md5 = " + fileMd5);

                long costTime = System.currentTimeMillis() - startTime;
                Logger.d(TAG, "DownloadTask onSucceed, time cost: " + costTime);

                if (isMd5Valid(fileMd5)) {
                    notifySucceed(downloadFile);
                } else {
                    // A mismatched file is deleted, so a retry starts from an empty path and a bad
                    // file is not left behind.
                    FileUtils4.deleteFile(saveFilePath);
                    notifyFailed(new RuntimeException("download bundle md5 is invalid"));
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.error(TAG, "DownloadTask onFailed ~~~~~~~~~~~~~~~~~~~~~ e = " + e);

                long costTime = System.currentTimeMillis() - startTime;
                Logger.d(TAG, "DownloadTask onFailed, time cost: " + costTime);

                e.printStackTrace();

                //delete file
                FileUtils4.deleteFile(saveFilePath);

                notifyFailed(e);
            }

            @Override
            public void onProgress(float progress) {
                notifyProgress(progress);
            }
        });
        return this;
    }

}
