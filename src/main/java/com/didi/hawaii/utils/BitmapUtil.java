package com.didi.hawaii.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.io.InputStream;

/**
 * Bitmaps for map markers: a view drawn into a bitmap, and bitmaps read, scaled, turned or
 * mirrored.
 */
public final class BitmapUtil {
    /** the screen density that marker art is drawn for (xhdpi) */
    public static final int ART_DENSITY = 320;
    /** The screen's density against xhdpi (2.0): below 1 on lower-density screens. */
    public static float fDensityXH = densityXH();

    private static float densityXH() {
        try {
            return android.content.res.Resources.getSystem().getDisplayMetrics().density / 2.0f;
        } catch (RuntimeException e) {
            return 1.0f;
        }
    }

    private BitmapUtil() {
    }

    /** Pictures downloaded by URL (bubble thumbnails), kept for the app's run. */
    private static final java.util.Map<String, Bitmap> URL_CACHE = new java.util.concurrent.ConcurrentHashMap<>();
    /** The downloads running, by URL (a cancelled one counts as ended). */
    private static final java.util.Map<String, Object> DOWNLOADING = new java.util.concurrent.ConcurrentHashMap<>();

    /** The picture downloaded earlier from the URL, or null. */
    public static Bitmap loadBitmapFromCache(String url) {
        return url == null ? null : URL_CACHE.get(url);
    }

    public static boolean isDownloadingBitmap(String url) {
        Object tag = url == null ? null : DOWNLOADING.get(url);
        return tag != null && !(tag instanceof java.util.concurrent.Future && ((java.util.concurrent.Future<?>) tag).isDone());
    }

    /**
     * Downloads the picture at the URL into the cache, then tells the callback (bytes that decode
     * to no picture count as a failure); the holder gets the request's tag, for cancel.
     */
    public static void loadBitmapFromUrl(final String url, final AsyncNetUtils.Callback callback, int connectTimeout,
                                         com.didi.hawaii.basic.DataHolder<Object> holder) {
        DOWNLOADING.put(url, url);
        Object tag = AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] result) {
                Bitmap bitmap = result == null ? null : BitmapFactory.decodeByteArray(result, 0, result.length);
                DOWNLOADING.remove(url);
                if (bitmap == null) {
                    onFailed(-1, new java.io.IOException("no picture at " + url));
                    return;
                }
                URL_CACHE.put(url, bitmap);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, Exception e) {
                DOWNLOADING.remove(url);
                if (callback != null) {
                    callback.onFailed(code, e);
                }
            }
        }, connectTimeout);
        if (tag != null) {
            DOWNLOADING.replace(url, url, tag);
        }
        if (holder != null) {
            holder.setVal(tag);
        }
    }

    /**
     * Measures the view at its wanted size, lays it out and draws it into a new bitmap; a view
     * with no size gives a 1x1 bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        return convertViewToBitmap(view, null);
    }

    /**
     * As convertViewToBitmap(View), drawing into reuse when it is mutable and of the view's
     * size.
     */
    public static Bitmap convertViewToBitmap(View view, Bitmap reuse) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap;
        if (reuse != null && !reuse.isRecycled() && reuse.isMutable()
                && reuse.getWidth() == width && reuse.getHeight() == height) {
            bitmap = reuse;
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales marker art drawn for ART_DENSITY to the screen's density.
     */
    public static Bitmap bitmapResize(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density == ART_DENSITY) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * density / (float) ART_DENSITY));
        int height = Math.max(1, Math.round(bitmap.getHeight() * density / (float) ART_DENSITY));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap mirrored left to right.
     */
    public static Bitmap getFlipBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmapFromFile(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text drawn on the asset's background (a bubble), stretched to fit the text with the background's
     * own margins; a missing background gives a plain box.
     */
    public static Bitmap drawTextToBitmap(Context context, String text, String backgroundAsset) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        String value = text == null ? "" : text;
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        int w = Math.max(1, Math.round(paint.measureText(value)) + 2 * pad);
        int h = Math.max(1, Math.round(paint.getFontSpacing()) + 2 * pad);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        Bitmap background = backgroundAsset == null ? null : getBitmapFromAsset(context, backgroundAsset);
        if (background != null) {
            canvas.drawBitmap(background, null, new android.graphics.Rect(0, 0, w, h), null);
        } else {
            canvas.drawColor(0xB3000000);
        }
        canvas.drawText(value, pad, pad - paint.ascent(), paint);
        return result;
    }
}
