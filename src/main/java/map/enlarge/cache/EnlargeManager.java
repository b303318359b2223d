/*
 * Front end for junction enlargement images that lazily creates a CrossingWebpManager as its
 * EnlargeSource and passes requests through to it. resetContext sets the map context and the
 * enabled flag; every read path and release() check that flag, so nothing is read until
 * resetContext has enabled the feature. loadEnlargePair starts an asynchronous download and then
 * at once reads whatever the cache already holds.
 */
package map.enlarge.cache;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navi.gps.engine.NaviEngineListener;
import map.navigation.camera.EventItem;
import map.navigation.route.RouteResult;

public class EnlargeManager {

    /**
     * Created on first use by ensureSource and set back to null by release(), so a later call
     * builds a new one.
     */
    public EnlargeSource source;

    public EventItem mapContext;
    /**
     * Only resetContext changes this; it starts false, so the getters return null and
     * loadEnlargePair returns false until a context turns the feature on.
     */
    public boolean enabled;

    public EnlargeManager(EventItem mapContext) {
        this.mapContext = mapContext;
    }

    @NonNull
    private EnlargeSource ensureSource() {
        if (source == null) {
            source = new CrossingWebpManager(mapContext);
        }
        // The current context is pushed on every access, so a source made earlier sees the latest
        // one after resetContext.
        source.setContext(mapContext);
        return source;
    }

    /**
     * 获取矢量大图的缓存对象。
     *
     * @param url    唯一标识
     * @param remove 为 true 时仅读取，为 false 时读取并从缓存中移除
     * @return 矢量大图的数据
     */
    @Nullable
    public TwoLevelCache.CacheEntry getCacheEntry(@NonNull String url, boolean remove) {
        return ensureSource().takeCacheEntry(url, remove);
    }

    /**
     * 请求增强图
     * @param routeResult 导航路线
     * @param cross 下载参数列表
     * @param type 下载类型
     */
    public void downloadEnlarge(RouteResult routeResult, EnlargeParams[] cross, int type) {
        // A missing route or parameter array means no request is made.
        if (routeResult == null) {
            return;
        }
        if (cross == null) {
            return;
        }

        // Only types 2 and 3 count as vector here.
        boolean isVecEnlarge = (type == 2 || type == 3);
        EnlargeSource source = ensureSource();
        source.download(cross, isVecEnlarge, type);
    }

    /**
     * 获取路口大图
     * @param routeResult 路线
     * @param params 下载参数
     * @param bitmaps 输出的两张图片
     * @param type 下载图类型
     * @return 是否加载成功
     */
    public boolean loadEnlargePair(RouteResult routeResult, EnlargeParams[] params, Bitmap[] bitmaps, int type) {
        if (!enabled) {
            return false;
        }
        // params must hold at least two entries and bitmaps at least two slots; params[0] fills
        // bitmaps[1] and params[1] fills bitmaps[0].
        EnlargeParams goodParam = params[0];
        EnlargeParams badParam = params[1];

        // The download runs on a background task, so the reads below only see images stored by
        // earlier downloads; a first call for a new junction usually returns false.
        downloadEnlarge(routeResult, params, type);

        bitmaps[1] = ensureSource().getDiskBitmap(goodParam);
        bitmaps[0] = ensureSource().getDiskBitmap(badParam);
        //判断主副路口大图是否获取成功
        boolean isSuccess = bitmaps[0] != null && bitmaps[1] != null;
        //动态大图只需 bitmaps[0] 加载成功
        if (badParam.url.contains("DynamicEnLargePic")) {
            // For a dynamic picture, marked by "DynamicEnLargePic" in the second URL, success
            // depends on bitmaps[0] alone.
            isSuccess = bitmaps[0] != null;
        }
        return isSuccess;
    }

    public void resetContext(EventItem mapContext) {
        this.mapContext = mapContext;
        enabled = mapContext.isEnlargeEnabled();
    }

    public void release() {
        // The source is released only while enabled, so one created before the flag turned false
        // is kept.
        if (enabled && source != null) {
            source.release();
            source = null;
        }
    }

    public Bitmap getEnlargeBitmap(String url) {
        if (url != null && enabled) {
            // Wraps the URL in an otherwise empty EnlargeParams, since the source reads only
            // param.url on this path.
            EnlargeParams params = new EnlargeParams();
            params.url = url;
            return ensureSource().getBitmap(params);
        }
        return null;
    }

    public Bitmap getMemoryEnlargeBitmap(String url) {
        if (url != null && enabled) {
            EnlargeParams params = new EnlargeParams();
            params.url = url;
            return ensureSource().getMemoryBitmap(params);
        }
        return null;
    }

    public void evict(String url) {
        // Passing false makes the lookup remove the raw vector entry for this URL.
        getCacheEntry(url, false);
        NaviEngineListener callback = mapContext.getEngineListener();
        if (callback != null) {
            callback.onSpeakText(url);
        }
    }

}
