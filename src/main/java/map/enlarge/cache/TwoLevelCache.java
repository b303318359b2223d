/*
 * Two stores behind one class: a concurrent map of raw vector data entries keyed by URL, and a
 * TileBitmapLoader for decoded bitmaps. The loader gets its decoding, key naming, DiskCache and
 * memory size from an inline TileSource. Bitmap reads and writes go to the loader; entry reads and
 * writes go to the map.
 */
package map.enlarge.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import map.navigation.camera.TileBitmapLoader;
import map.storage.DiskCache;
import map.io.PathUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TwoLevelCache {

    @NonNull
    public final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    @NonNull
    public final TileBitmapLoader diskCache;

    /**
     * @param cache            持久化存储
     * @param memRecencyLength 内存缓存数
     */
    public TwoLevelCache(DiskCache cache, int memRecencyLength) {
        // The TileSource tells the loader how to decode bytes, how to name cache files, which
        // DiskCache to use and how many bitmaps to keep in memory.
        this.diskCache = new TileBitmapLoader(new TileBitmapLoader.TileSource() {
            @Override
            public Bitmap decodeBitmap(byte[] bytes) {
                try {
                    // Running out of memory while decoding gives null instead of an error.
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }

            @Override
            public String toCacheKey(String variant) {
                // Cache files are named from the variant through PathUtils2.toFileName, plus
                // ".dat".
                return PathUtils2.toFileName(variant) + ".dat";
            }

            @Override
            public DiskCache getDiskCache() {
                return cache;
            }

            @Override
            public int getMemoryCacheSize() {
                return memRecencyLength;
            }
        });
    }

    public Bitmap getBitmap(String variant) {
        // Asks only the loader's getFromMemory.
        return diskCache.getFromMemory(variant);
    }

    public Bitmap storeBitmap(String variant, byte[] data, boolean writeToDisk) {
        // writeToDisk is inverted before it reaches the loader's third argument.
        return diskCache.loadBitmap(variant, data, !writeToDisk);
    }

    public void putEntry(@NonNull String url, CacheEntry entry) {
        entries.put(url, entry);
    }

    public void clearEntries() {
        entries.clear();
    }

    public void trim() {
        diskCache.clearMemory();
    }

    public Bitmap getDiskBitmap(String variant) {
        // Goes through the loader's getBitmap, unlike getBitmap above, which uses getFromMemory.
        return diskCache.getBitmap(variant);
    }

    public CacheEntry getEntry(@NonNull String url) {
        return entries.get(url);
    }

    public CacheEntry removeEntry(@NonNull String url) {
        return entries.remove(url);
    }

    public static class CacheEntry {
        /**
         * data holds the engine-accepted bytes and mapType the value type / 2 from
         * CrossingWebpManager, so 1 or 2.
         */
        public byte[] data;
        public int mapType;
    }
}
