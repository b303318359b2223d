/*
 * Serves tile bitmaps from a memory cache keyed by the caller's key and a source-supplied disk
 * cache keyed by source.toCacheKey(key). getBitmap tries memory first, then decodes the disk bytes
 * and promotes them to memory. loadBitmap decodes supplied bytes into memory and, unless told to
 * skip, writes them to disk on a background MapTask. The public methods share the loader's lock,
 * but that disk write runs later, outside it.
 */
package map.navigation.camera;

import android.graphics.Bitmap;

import com.didi.hawaii.task.MapTask;

import map.storage.DiskCache;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 瓦片图片加载器
 *
 */
public class TileBitmapLoader {

    public interface TileSource {
        /**
         *
         * @return 内存缓存大小
         */
        int getMemoryCacheSize();

        /**
         *
         * @return 用于缓存的匹配key
         */
        String toCacheKey(String key);

        /**
         *
         * @return 用于保存数据的磁盘缓存
         */
        DiskCache getDiskCache();

        /**
         *
         * @return 将字节数组转化为图片
         */
        Bitmap decodeBitmap(byte[] bytes);
    }

    public TileSource source;
    public DiskCache diskCache;
    public MemoryCache<String, Bitmap> memoryCache;

    public TileBitmapLoader(TileSource source) {
        this.source = source;
        // Memory capacity is fixed once, at construction.
        memoryCache = new MemoryCache<String, Bitmap>(source.getMemoryCacheSize());

        diskCache = source.getDiskCache();
    }

    private byte[] loadBytes(String key) {
        String cacheKey = source.toCacheKey(key);
        // A null or empty disk key means the disk is never consulted.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }

        InputStream in = diskCache.getInputStream(cacheKey);
        if (in == null) {
            return null;
        }

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }

            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only when reading throws; the stream is closed in finally either way.
        return null;
    }

    public synchronized Bitmap getFromMemory(String key) {
        if (key == null) {
            return null;
        }
        return memoryCache.get(key);
    }

    public synchronized Bitmap getBitmap(String key) {
        Bitmap bmp = getFromMemory(key);
        if (bmp != null) {
            return bmp;
        }
        // 内存未命中时从磁盘缓存读取
        byte[] bytes = loadBytes(key);
        // A decode that returns null is not cached, so the next call reads the disk again.
        if (bytes != null) {
            bmp = source.decodeBitmap(bytes);
        }

        if (bmp != null) {
            memoryCache.put(key, bmp);
        }
        return bmp;
    }

    public synchronized Bitmap loadBitmap(String key, final byte[] bytes, boolean skipDiskCache) {
        if (!skipDiskCache) {
            Bitmap bmp = getFromMemory(key);
            // An existing memory bitmap wins over the given bytes. Null bytes just return what
            // memory holds, possibly null.
            if (bmp != null || bytes == null) {
                return bmp;
            }
        }

        final Bitmap bmp = source.decodeBitmap(bytes);
        if (bmp == null) {
            return null;
        }

        memoryCache.put(key, bmp);

        if (!skipDiskCache) {
            final String cacheKey = source.toCacheKey(key);
            // The captured array is the one written later.
            new MapTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    diskCache.put(cacheKey, bytes);
                    return null;
                }
            }.execute();
        }

        return bmp;
    }

    public synchronized void clearMemory() {
        memoryCache.clear();
    }
}
