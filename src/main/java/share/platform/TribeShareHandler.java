/*
 * Shares a link, an image or text to a separate app through custom-scheme deep links, after first
 * checking that the app is installed. The choice goes by priority: a non-empty url wins, then
 * imageUrl, imagePath or imageData, then content. Images are first saved into the MediaStore
 * gallery, and the new entry's content URI is put into the share_image link. A remote image is
 * fetched by ImageDownloadTask on a worker thread, which hands the bitmap to TribeResultHandler so
 * the save and the launch happen back on the handler's thread.
 */
package share.platform;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;

import share.api.callback.ShareListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class TribeShareHandler implements ShareHandler {

    /**
     * what codes that ImageDownloadTask sends to TribeResultHandler.
     */
    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;

    public static final int COMPRESS_QUALITY = 100;

    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * Set in share before any image path runs and read by saveBitmapToGallery, including its
     * delayed call from TribeResultHandler after a download.
     */
    public Context context;
    /**
     * Created just before the download thread starts, because ImageDownloadTask posts its result
     * through this field.
     */
    public TribeResultHandler resultHandler;

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        try {
            boolean isinstall = isRainbowInstalled(context);
            if (!isinstall) {
                // When the app is missing, shows an info toast and returns without calling the
                // listener.
                ToastHelper.showShortInfo(context, R.string.tip_didi_tribe_not_install);
                return;
            }

            this.context = context;
            //分享网页
            if (!TextUtils.isEmpty(oneKeyShareInfo.url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Each parameter is Uri.encode'd so characters like & or = in a value cannot split
                // the query; for example "a&b" becomes "a%26b".
                String uri = "rainbow://im/share_link?url=" + Uri.encode(oneKeyShareInfo.url) + "&title=" + Uri.encode(oneKeyShareInfo.title) + "&imageUrl=" + Uri.encode(oneKeyShareInfo.imageUrl) + "&content=" + Uri.encode(oneKeyShareInfo.content);
                Uri content_url = Uri.parse(uri + "");
                intent.setData(content_url);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(oneKeyShareInfo.imageUrl) || !TextUtils.isEmpty(oneKeyShareInfo.imagePath) || oneKeyShareInfo.imageData != null) {//分享图片
                if (!TextUtils.isEmpty(oneKeyShareInfo.imageUrl)) {
                    // The no-arg Handler constructor binds to the current thread's Looper, so
                    // share must run on a Looper thread (normally main) for the result to be
                    // delivered there.
                    resultHandler = new TribeResultHandler(shareListener);
                    new Thread(new ImageDownloadTask(oneKeyShareInfo.imageUrl)).start();
                } else if (!TextUtils.isEmpty(oneKeyShareInfo.imagePath)) {
                    // The local file is decoded on the calling thread; a null decode result makes
                    // saveBitmapToGallery return without sharing.
                    try (FileInputStream fis = new FileInputStream(oneKeyShareInfo.imagePath)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        saveBitmapToGallery(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.showShortMessage(context, "分享失败！");
                    }
                } else if (oneKeyShareInfo.imageData != null) {
                    saveBitmapToGallery(oneKeyShareInfo.imageData);
                }

            } else if (!TextUtils.isEmpty(oneKeyShareInfo.content)) {//分享文本
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String uri = "rainbow://im/share_text?text=" + Uri.encode(oneKeyShareInfo.content);
                Uri content_url = Uri.parse(uri + "");
                intent.setData(content_url);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from the branches above, for example when no activity handles the
            // link, ends in a generic failure toast.
            ToastHelper.showShortMessage(context, "分享失败！");
        }
    }

    /**
     * The lookup throws NameNotFoundException for an absent package, and the catch turns that into
     * false.
     */
    private boolean isRainbowInstalled(Context context) {
        boolean isInstall = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.didichuxing.rainbow", 0);
            if (packageInfo != null) {
                isInstall = true;
            }
        } catch (Exception e) {
            isInstall = false;
        }
        return isInstall;
    }

    /**
     * Writes the bitmap as PNG into a new gallery entry, marks it finished with its byte size,
     * then opens the share_image link that points at that entry. Any exception shows a failure
     * toast.
     */
    private void saveBitmapToGallery(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            int total = 0;
            // 首先保存图片
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            long now = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN is in milliseconds, so
            // only these two are divided.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / MILLIS_PER_SECOND);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / MILLIS_PER_SECOND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                // Keeps the entry hidden from other apps until the update below resets the flag to
                // 0.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            String localPath = uri.toString();

            if (uri != null && bitmap != null) {
                OutputStream out = resolver.openOutputStream(uri);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, png);
                // SIZE is the byte length of the encoded PNG written to the entry.
                total = png.size();
                png.writeTo(out);
                out.close();
            }

            // Cleared so the update changes only IS_PENDING and SIZE.
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
            }
            values.put(MediaStore.Images.Media.SIZE, total);
            resolver.update(uri, values, null, null);

            //启动部落分享界面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String mUri = "rainbow://im/share_image?image=" + localPath;
            Uri content_url = Uri.parse(mUri + "");
            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShortMessage(context, "分享失败！");
        }
    }

    /**
     * Runs on a worker thread and sends its message from finally, so a message goes out on the
     * IOException path too. An image that can't be decoded arrives as MSG_SUCCESS with a null
     * bitmap, which saveBitmapToGallery ignores.
     */
    public class ImageDownloadTask implements Runnable {
        public String imageUrl;

        public ImageDownloadTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void run() {
            // Takes a pooled Message rather than allocating a new one.
            Message msg = Message.obtain();

            try {
                URL url = new URL(imageUrl);
                try (InputStream is = url.openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    msg.obj = bitmap;
                    msg.what = MSG_SUCCESS;
                }
            } catch (IOException e) {
                msg.what = MSG_FAILURE;
            } finally {
                resultHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Handles results on the Looper of the thread that created it. On success it saves and shares
     * the bitmap; on failure it asks a non-null listener to fall back with DIDI_TRIBE.
     */
    public class TribeResultHandler extends Handler {

        public ShareListener callback;

        public TribeResultHandler(ShareListener callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        saveBitmapToGallery(bitmap);
                        break;
                    case MSG_FAILURE:
                        if (callback != null) {
                            callback.onFallbackShare(SharePlatform.DIDI_TRIBE);
                        }
                        break;
                }
            }
        }
    }
}
