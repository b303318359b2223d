/*
 * Downloads images by URL and keeps decoded bitmaps in an in-memory LRU cache keyed by that URL. A
 * lookup returns a cached bitmap at once; on a miss it starts an asynchronous GET through
 * AsyncNetUtils and returns null. BitmapLoadCallback then decodes the bytes, caches the bitmap and
 * hands it to the caller's Callback. Cache reads, the miss-then-download path and explicit puts
 * all run under the shared lock object. getInstance lazily builds one shared loader, but the
 * public constructor also allows separate loaders with their own caches.
 */
package com.didi.hawaii.basic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;

/**
 * 简易的bitmap下载和缓存工具
 */
@Keep
public class HwImageLoader {
    public static final String TAG = "HwImageLoader";

    /**
     * 最大缓存空间长度：1M
     */
    public static final int MAX_CACHE_SIZE = 1024;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * loader.
     */
    public volatile static HwImageLoader instance;

    public final Handler mainHandler;
    public final Object lock;
    @NonNull
    public final LruCache<String, Bitmap> bitmapCache;

    public static HwImageLoader getInstance() {
        if (instance == null) {
            synchronized (HwImageLoader.class) {
                if (instance == null) {
                    instance = new HwImageLoader();
                }
            }
        }
        return instance;
    }

    public HwImageLoader() {
        mainHandler = new Handler(Looper.getMainLooper());
        lock = new Object();
        bitmapCache = new LruCache<String, Bitmap>(MAX_CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Integer division: a bitmap of 40000 bytes counts as 39, and one under 1024 bytes
                // counts as 0.
                int sizeOf = value.getByteCount() / 1024;
                HWLog.log(TAG, "load bitmap sizeOf: " + sizeOf + ", key = " + key);
                return sizeOf;
            }
        };
    }

    @Keep
    public interface Callback {
        void onLoadBitmap(@Nullable Bitmap bitmap, String key);

        void onLoadFailed(Exception e, String key);
    }

    @Keep
    public static class Param {
        public int connectTimeout = 0;
        /**
         * A width or height of -1 leaves BitmapLoadCallback at its 200-pixel default bound.
         */
        public int width = -1;
        public int height = -1;
        public boolean enableCallbackFromMainThread = true;
        public boolean needCache = true;

        // 此字段为非必传字段
        // 传入此字段后将设置为当次请求生成的tag
        @Nullable
        public DataHolder<Object> tagHolder; // 当次请求的tag
    }

    /**
     * 从缓存中加载已经下载过的bitmap(get)
     * @param key 此key此等同于url
     * @return 对应的bitmap
     */
    @Nullable
    public Bitmap loadBitmapFromUrl(String key) {
        synchronized (lock) {
            return bitmapCache.get(key);
        }
    }

    /**
     * 调用下载接口、保存到缓存中并返回下载到的bitmap(put)
     * @param key 此key即为下载url
     * @return 缓存中此key对应的bitmap，没缓存过应当返回null，并且在handler中外部手动异步获取
     */
    @Nullable
    public Bitmap loadBitmapFromUrl(String key, @Nullable Callback callback) {
        return loadBitmapFromUrl(key, callback, null);
    }

    /**
     * 调用下载接口、保存到缓存中并返回下载到的bitmap(put)
     * @param key 此key即为下载url
     * @param callback 回调
     * @param param 其他属性
     * @return 缓存中此key对应的bitmap，没缓存过应当返回null，并且在handler中外部手动异步获取
     */
    @Nullable
    public Bitmap loadBitmapFromUrl(String key, @Nullable Callback callback, @Nullable Param param) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (lock) {
            Bitmap bitmap;

            // When caching is disabled the cache is not read either, so every call downloads
            // again.
            if (param == null || (param.needCache)) {
                bitmap = loadBitmapFromUrl(key);
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                // The callback is attached only on a miss; a cache hit is returned directly and
                // never reaches the callback.
                Object tag = AsyncNetUtils.doGet(key, new BitmapLoadCallback(this, param, key, callback),
                        // param为空时不重置connectTime
                        param == null ? AsyncNetUtils.NO_NEED_SET_CONNECTIME : param.connectTimeout);
                if (param != null) {
                    if (param.tagHolder != null) {
                        // The tag is produced, and the holder filled, only when a download
                        // actually starts.
                        param.tagHolder.setVal(tag);
                    }
                }
            }
            return bitmap;
        }
    }

    public void putBitmapCache(String key, Bitmap bitmap) {
        synchronized (lock) {
            bitmapCache.put(key, bitmap);
        }
    }

}
