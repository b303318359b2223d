/*
 * Keeps one camera frame from a QR scan session that the caller reports as failed, and uploads it
 * as a JPEG when the session ends. start enables collection when the remote toggle is on, onError
 * keeps the newest frame after a warm-up delay, and stop ends collection and calls tryUpload.
 * tryUpload checks the toggle, the stored image, the preferences and the minimum interval since
 * the last upload before it queues uploadError. uploadError runs on one background thread and
 * fetches a presigned URL with a GET, then PUTs the bytes, scaling them down first if they are too
 * large. finishUpload records the time, clears the bytes and logs an event.
 */
package qr.scan.error;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import androidx.annotation.VisibleForTesting;

import configcenter.ConfigItem;
import app.dqr.statistics.DqrStatistics;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is reached through getInstance, but the constructor is public, so callers
 * can also create separate instances.
 */
public class ErrorImageUploader {
    public final String errorTag = "ERR_QRCODE";
    /**
     * Wall-clock millis taken at start; onError measures the warm-up delay from it.
     */
    public long startTime;
    public boolean collecting = false;
    public long errorTime;
    /**
     * Picks the "success" or "fail" suffix of the uploaded file name.
     */
    public boolean uploadSuccess = false;
    /**
     * The newest accepted frame. Each later frame overwrites it, and it stays set after an upload;
     * only pendingBytes is cleared.
     */
    public byte[] errorImage;
    /**
     * The bytes the PUT sends. A value set beforehand is sent as is; otherwise uploadError fills
     * it from errorImage.
     */
    public byte[] pendingBytes;
    public ConfigItem toggle;
    /**
     * Holds the epoch millis of the last finished attempt, whether that attempt succeeded or
     * failed.
     */
    public static final String PREF_LAST_UPLOAD_KEY = "preferences_ERR_QR_UPLOAD";
    public SharedPreferences prefs;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);

    /**
     * Uploads run one at a time, off the calling thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Checked by tryUpload and onError, so nothing new starts while an upload is still running.
     */
    public Future<?> uploadTask;

    /**
     * Encodes at JPEG quality 100, so the size only shrinks through the scaling in
     * compressIfLarge.
     */
    private byte[] compressBitmap(Bitmap originImg) throws IOException {
        // 将Bitmap压缩成字节数组输出流
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            originImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * Returns null or any input up to 2000 * 1024 = 2,048,000 bytes unchanged. Larger input is
     * scaled by compress_ratio (default 0.5), re-encoded and checked again, so a 4000x3000 frame
     * becomes 2000x1500, then 1000x750 if still too big.
     */
    private byte[] compressIfLarge(byte[] errorImage) throws IOException {
        if (errorImage == null || errorImage.length <= 2000 * 1024) {
            return errorImage;
        }
        double sizeRatio = getToggle().getParams().get("compress_ratio", 0.5);
        Bitmap bitmap = BitmapFactory.decodeByteArray(errorImage, 0, errorImage.length);
        // The int casts truncate, so a width of 1001 at ratio 0.5 becomes 500.
        Bitmap target = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * sizeRatio),
                (int) (bitmap.getHeight() * sizeRatio), true);

        errorImage = compressBitmap(target);

        return compressIfLarge(errorImage);
    }

    /**
     * Errors are only printed. The finally block always disconnects and calls finishUpload, so the
     * interval timestamp moves forward even after a failed or non-200 request.
     */
    private synchronized void uploadError() {
        HttpURLConnection connection = null;
        HttpURLConnection putConnection = null;
        try {
            // Yields a name such as "android_<yyyyMMdd_HHmmss>_fail.jpg", built from errorTime.
            String imageName = "android_" + dateFormat.format(errorTime)
                    + "_" + (uploadSuccess ? "success" : "fail") + ".jpg";

            URL url = new URL("https://storage.example/upload/getPresignedUrl.node?channel=dqrImgs&name=" + imageName);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("referer", "http://referer.example");
            // Nothing is uploaded unless the GET returns 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String json;
                try (BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    // Reads just the first line, so the whole JSON with data.url must arrive on
                    // one line.
                    json = rd.readLine();
                }
                String presignedUrl = new JSONObject(json).getJSONObject("data").getString("url");

                URL putUrl = new URL(presignedUrl);
                putConnection = (HttpURLConnection) putUrl.openConnection();
                putConnection.setRequestMethod("PUT");
                putConnection.setDoOutput(true);
                putConnection.setRequestProperty("Cache-Control", "max-age=31536000");
                putConnection.setRequestProperty("Content-Type", "application/octet-stream");

                // A value set beforehand through setPendingBytes takes priority over compressing
                // errorImage.
                if (pendingBytes == null) {
                    pendingBytes = getCompressedImage();
                }

                if (pendingBytes != null) {
                    try (OutputStream os = putConnection.getOutputStream()) {
                        os.write(pendingBytes);
                    }
                    // Reading the response code completes the PUT; its value is not checked.
                    putConnection.getResponseCode();
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (putConnection != null) {
                putConnection.disconnect();
            }
            if (connection != null) {
                connection.disconnect();
            }
            finishUpload();
        }
    }

    /**
     * INSTANCE is built once, when InstanceHolder is first initialized.
     */
    public static ErrorImageUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final ErrorImageUploader INSTANCE = new ErrorImageUploader();

        public static ErrorImageUploader getInstance() {
            return INSTANCE;
        }
    }

    public ErrorImageUploader() {

    }

    private SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Fetched lazily and cached; setToggle can put another item in its place.
     */
    private ConfigItem getToggle() {
        if (toggle == null) {
             toggle = DqrStatistics.getInstance().getSwitch("dqr_collecting_qr_codes");
        }
        return toggle;
    }

    /**
     * 尝试上传错误图片
     */
    private void tryUpload() {
        // 如果开关未开启则不进行上传
        if (!getToggle().isEnabled()) {
            return;
        }

        // 没有错误图片则不进行上传
        if (errorImage == null) {
            return;
        }

        if (prefs == null) {
            return;
        }

        // 检测距上次上传时间是否满足最小上传间隔
        long last = prefs.getLong(PREF_LAST_UPLOAD_KEY, -1);
        // -1 means no upload has been recorded yet.
        if (last != -1) {
            long delt = new Date().getTime() - last;
            long delM = TimeUnit.MINUTES.convert(delt, TimeUnit.MILLISECONDS);
            // The minutes are truncated, so with upload_min 60 a gap of 60m59s gives delM 60 and
            // the upload is skipped.
            if (delM <= getToggle().getParams().get("upload_min", 60)) {
                return;
            }
        }

        if (executor == null) {
            return;
        }
        // A running upload would still use pendingBytes, so no second upload is queued.
        if (uploadTask != null && !uploadTask.isDone()) {
            return;
        }

        uploadTask = executor.submit(this::uploadError);
    }

    /**
     * 收尾工作
     */
    private void finishUpload() {
        // apply writes the value asynchronously.
        prefs.edit().putLong(PREF_LAST_UPLOAD_KEY, new Date().getTime()).apply();
        // Clearing it makes the next upload compress the current errorImage again.
        pendingBytes = null;
        DqrStatistics.getInstance().getTracker().trackEvent("tech_dqr_statistics_upload_imgs", null);
    }

    /**
     * 对错误图片压缩
     */
    @VisibleForTesting
    public byte[] getCompressedImage() throws IOException {
        return compressIfLarge(errorImage);
    }

    /**
     * 获取到扫码错误的画面回调
     * @param bytes 错误画面
     */
    public void onError(byte[] bytes) {
        // 没开始扫码
        if (!collecting) {
            return;
        }
        // 如果开关未开启则不进行采图
        if (!getToggle().isEnabled()) {
            return;
        }
        // 如果正在处理上一张图片，则跳过此图
        if (uploadTask != null && !uploadTask.isDone()) {
            // Frames are dropped while an upload runs, so errorImage does not change under it.
            return;
        }
        long current = System.currentTimeMillis();
        // 如果离开始采图时间少于一定间隔，则跳过此图
        if (current - startTime > getToggle().getParams().get("st_sec", 8) * 1000) {
            // With st_sec 8, frames within the first 8000 ms after start are ignored, and a frame
            // at 8001 ms is kept. Each later frame replaces it, so the last frame before stop is
            // the one uploaded.
            errorImage = bytes;
            errorTime = new Date().getTime();
        }
    }

    @VisibleForTesting
    public void setPendingBytes(byte[] bytes) {
        pendingBytes = bytes;
    }

    @VisibleForTesting
    public void setErrorImage(byte[] bytes) {
        errorImage = bytes;
    }

    @VisibleForTesting
    public void setPrefs(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    /**
     * 修改采图结果
     * @param result 采图结果
     */
    public void setUploadSuccess(boolean result) {
        // With no image held, the result is ignored, so the flag always describes a captured
        // frame.
        if (errorImage != null) {
            uploadSuccess = result;
        }
    }

    @VisibleForTesting
    public void setToggle(ConfigItem toggle) {
        this.toggle = toggle;
    }

    /**
     * If the toggle is off, collecting stays false and onError ignores every frame.
     */
    public void start(Context context) {
        if (!getToggle().isEnabled()) {
            return;
        }
        collecting = true;
        if (prefs == null) {
            // Uses the application context rather than the passed one.
            prefs = getPrefs(context.getApplicationContext());
        }
        // Reset on each start, so the warm-up delay restarts.
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        // Cleared before tryUpload, so no frame can replace errorImage during the checks.
        collecting = false;
        tryUpload();
    }

}
