/*
 * Takes the raw bytes of an image download started by HwImageLoader and decodes them into a Bitmap
 * scaled down toward the requested size. It stores the result in the loader's cache and reports it
 * to the caller's HwImageLoader.Callback. Depending on the request's Param, delivery goes either
 * through the loader's main-thread handler, wrapped in LoadBitmapTask or LoadFailedTask, or
 * straight to the callback on the calling thread.
 */
package com.didi.hawaii.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;

public class BitmapLoadCallback implements AsyncNetUtils.Callback {

    public final HwImageLoader.Callback callback;
    public final String key;
    public final HwImageLoader.Param param;
    public final HwImageLoader loader;

    public BitmapLoadCallback(HwImageLoader loader, HwImageLoader.Param param, String key, HwImageLoader.Callback callback) {
        this.loader = loader;
        this.param = param;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(byte[] result) {
        // A null body is reported as a failure with return code 0 and is never decoded.
        if (result == null) {
            onFailed(0, new Exception("loadBitmapFromUrl result == null"));
            return;
        }
        // Without a Param, or with a non-positive width or height, the bound falls back to 200
        // pixels.
        int outWidth = 200;
        int outHeight = 200;
        if (this.param != null) {
            outWidth = param.width > 0 ? param.width : outWidth;
            outHeight = param.height > 0 ? param.height : outHeight;
        }
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the image dimensions into options.outWidth and outHeight,
        // without allocating pixels.
        BitmapFactory.decodeByteArray(result, 0, result.length, options);
        if (options.outWidth > outWidth || options.outHeight > outHeight) {
            HWLog.log(HwImageLoader.TAG, "outWidth = " + options.outWidth + ", options.outHeight = " + options.outHeight + ", width = " + outWidth + ", height = " + outHeight);
            options.inJustDecodeBounds = false;
            // Integer division picks the subsample factor: a 1000x600 image against the 200x200
            // default gives max(5, 3) = 5, so it decodes at about 200x120.
            options.inSampleSize = Math.max(options.outWidth / outWidth, options.outHeight / outHeight);
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length, options);
        } else {
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        }

        // A failed decode still reaches onLoadBitmap below with a null bitmap; only the caching
        // step is skipped.
        if (bitmap != null) {
            if (this.param == null || (this.param.needCache)) {
                loader.bitmapCache.put(key, bitmap);
            }
        } else {
            HWLog.log(HwImageLoader.TAG, "load bitmap = null");
        }

        if (callback != null) {
            // A null Param means defaults: the bitmap is cached and delivered on the main thread.
            if (this.param == null || (this.param.enableCallbackFromMainThread)) {
                loader.mainHandler.post(new LoadBitmapTask(this, bitmap));
            } else {
                callback.onLoadBitmap(bitmap, this.key);
            }
        }
    }

    @Override
    public void onFailed(int retCode, Exception e) {
        HWLog.log(HwImageLoader.TAG, "load failed msg = " + Log.getStackTraceString(e));
        if (callback != null) {
            if (this.param == null || (this.param.enableCallbackFromMainThread)) {
                loader.mainHandler.post(new LoadFailedTask(this, e));
            } else {
                callback.onLoadFailed(e, key);
            }
        }
    }

}
