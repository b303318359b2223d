/*
 * Downloads the image at imageUrl on a new background thread and stores it in the device gallery.
 * On Android Q and later it writes through MediaStore itself: it inserts a pending entry, streams
 * the bytes into it, then clears the pending flag and records the size. On older versions it hands
 * the work to RouteBundleUtils.saveImage. Result toasts are posted back to the main thread through
 * ThreadUtils, and the listener is never called.
 */
package share.platform;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.util.ToastHelper;

import share.api.callback.ShareListener;
import share.report.ShareErrorReporter;
import share.util.RouteBundleUtils;
import app.core.base.util.ThreadUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class SavePictureShareHandler implements ShareHandler {

    public static final int COMPRESS_QUALITY_LEVEL = 100;
    public static final int DEFAULT_TIMEOUT_MS = 1000;

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        // The download is network I/O, which cannot run on the main thread, so it runs on a plain
        // thread and share returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageToGallery(context, oneKeyShareInfo.imageUrl);
                    } else {
                        RouteBundleUtils.saveImage(context, oneKeyShareInfo.imageUrl);
                    }
                } catch (IOException e) {
                    // IOExceptions that reach this point are only printed, with no toast and no
                    // error report.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Insert, write and update must run in this order: the row is created with IS_PENDING=1 so it
     * stays hidden until its bytes are written, then it is updated to IS_PENDING=0 with its final
     * SIZE.
     */
    private void saveImageToGallery(final Context context, String imageUrl) throws IOException {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            long now = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED hold seconds, hence now / 1000 (5,999 ms becomes 5).
            // DATE_TAKEN below takes the raw milliseconds.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }
            // Counts the bytes copied so SIZE can be set afterwards; it stays 0 when insert
            // returns null.
            int total = 0;
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri);
                     InputStream input = new URL(imageUrl).openStream()) {
                    DataInputStream read = new DataInputStream(input);

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1 KB chunks and stops at the first read that returns 0 or -1. For
                    // instance, a 2,500-byte image might arrive as 1024, 1024 and 452, leaving
                    // total at 2500.
                    while ((len = read.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        total += len;
                    }
                    out.flush();
                    out.close();
                }
            }
            // values is reused for the update, so the insert columns are cleared first and only
            // IS_PENDING and SIZE are rewritten.
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
            }
            values.put(MediaStore.Images.Media.SIZE, total);
            resolver.update(uri, values, null, null);
            // This method runs on the worker thread, so the toast is posted to the main thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showShortCompleted(context, R.string.save_picture_success);
                }
            });
        } catch (Exception e) {
            // Any failure, in insert, open, download or update, shows an error toast and calls
            // ShareErrorReporter.report on the main thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showShortError(context, R.string.save_picture_error);
                    ShareErrorReporter.report();
                }
            });
        }
    }

}
