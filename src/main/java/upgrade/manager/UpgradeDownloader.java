/*
 * A download runs on a new background thread while the downloading flag is set, and each callback
 * is posted to the main looper's handler, so callbacks arrive on the main thread in the order they
 * were posted. Bytes go to a ".part" file beside the target and are hashed as they arrive; this
 * class moves them to the target name only after the checksum matches or there is none to check,
 * so it never leaves a half-written package under the final name.
 */
package upgrade.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import app.ui.util.LocalBackendInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import vendor.mobile.cache.proxy.file.CubeCache;
import vendor.mobile.upgrade.model.DownloadTask;

/**
 * Downloads an update's package into the cube cache on its own thread, one at a time, telling the callback (on the
 * main thread) its progress, then the file. Error codes: 1 network, 4 no room, 6 MD5 mismatch.
 */
public class UpgradeDownloader {

    private static final UpgradeDownloader INSTANCE = new UpgradeDownloader();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that the download thread's reset is seen by callers of isDownloading on other
     * threads.
     */
    private volatile boolean downloading;

    public static UpgradeDownloader getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public synchronized void startDownload(Context context, final DownloadTask task, final UpgradeCallback callback) {
        // A second request while one runs, or a request without a URL, is dropped without any
        // callback.
        if (downloading || task == null || TextUtils.isEmpty(task.url)) {
            return;
        }
        downloading = true;
        // The cache directory must be set before the worker asks fileFor for the target path.
        CubeCache.getInstance().init(context);
        // Posted before the thread starts, so onDownloadStart is queued ahead of any progress.
        main.post(callback::onDownloadStart);
        new Thread(() -> run(task, callback), "UpgradeSDK-download").start();
    }

    private void run(DownloadTask task, UpgradeCallback callback) {
        File target = CubeCache.getInstance().fileFor(task.url);
        File part = new File(target.getPath() + ".part");
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
            try (Response response = client.newCall(new Request.Builder().url(task.url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                // Only checked when the server sends a length; contentLength is -1 when it does
                // not, and then the copy runs without a space check.
                if (total > 0 && target.getParentFile().getUsableSpace() < total) {
                    fail(callback, 4, "not enough space");
                    return;
                }
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16384];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        md5.update(buf, 0, n);
                        done += n;
                        // Whole percent: 5,000 of 20,000 bytes gives 25; with an unknown length
                        // progress stays 0 and is posted once.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only when the percent changes caps the posts at 101, however
                        // small the reads are.
                        if (progress != last) {
                            last = progress;
                            main.post(() -> callback.onProgress(progress));
                        }
                    }
                }
                // Signum 1 keeps the digest positive and %032x keeps leading zeros, so the sum is
                // always 32 hex digits, compared with the server's value regardless of case.
                String sum = String.format("%032x", new BigInteger(1, md5.digest()));
                // An empty expected sum skips the check.
                if (!TextUtils.isEmpty(task.md5) && !task.md5.equalsIgnoreCase(sum)) {
                    part.delete();
                    downloading = false;
                    main.post(() -> callback.onPatchFailed(6));
                    return;
                }
            }
            if (!part.renameTo(target)) {
                downloading = false;
                main.post(() -> callback.onPatchFailed(4));
                return;
            }
            // The flag is cleared before the callbacks are posted, so a callback may start the
            // next download.
            downloading = false;
            main.post(() -> {
                // The three calls run back to back in one posted task, all with the target file.
                callback.onDownloadSuccess();
                callback.onPatchStart();
                callback.onPatchSuccess(target);
            });
        } catch (Exception e) {
            // Any exception, HTTP errors included, deletes the partial file and ends as network
            // error 1, with the message "null" when the exception has none.
            part.delete();
            fail(callback, 1, String.valueOf(e.getMessage()));
        }
    }

    private void fail(UpgradeCallback callback, int code, String msg) {
        // fail clears the flag itself, so its callers return right after calling it.
        downloading = false;
        main.post(() -> callback.onDownloadFailed(code, msg));
    }
}
