/*
 * One-slot bitmap cache: each put replaces both key and bitmap, and a get returns the bitmap only
 * for the exact key last stored.
 */
package map.enlarge.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

public final class SingleBitmapCache {
    public String key;
    public Bitmap bitmap;

    public synchronized Bitmap getBitmapForKey(String key) {
        // An empty or null key always misses, even when an empty key was stored.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.equals(this.key)) {
            return bitmap;
        }
        return null;
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        this.key = key;
        this.bitmap = bitmap;
    }
}
