/*
 * Abstraction that EnlargeManager uses to fetch and read enlargement images and raw vector data;
 * CrossingWebpManager implements it.
 */
package map.enlarge.cache;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import map.navigation.camera.EventItem;

public interface EnlargeSource {

    /**
     * 获得矢量大图的缓存对象。
     *
     * @param url 唯一标识
     * @param remove 为 true 时仅读取，为 false 时读取并从缓存中移除
     * @return 矢量大图对象
     */
    @Nullable
    TwoLevelCache.CacheEntry takeCacheEntry(@NonNull String url, boolean remove);

    /**
     * Called by EnlargeManager before every use, so an implementation should always act on the
     * latest context.
     */
    void setContext(EventItem mapContext);

    Bitmap getMemoryBitmap(EnlargeParams param);

    Bitmap getDiskBitmap(EnlargeParams param);

    /**
     * CrossingWebpManager reads the third argument as the request type (1 to 4) and does not use
     * the boolean.
     */
    void download(EnlargeParams[] crossingEnlargeParams, boolean remove, int fromNavi);

    Bitmap getBitmap(EnlargeParams param);

    void release();
}
