/*
 * An LRU cache of cached responses keyed by string, whose capacity counts body bytes rather than
 * entries.
 */
package resource.cache.interceptor

import android.util.LruCache
import app.hybrid.fusion.business.resource.cache.model.CachedResponse

class ResponseBodyCache(maxSize: Int) : LruCache<String, CachedResponse>(maxSize) {

    // 按响应体的字节数计算缓存大小
    public override fun sizeOf(key: String?, value: CachedResponse?): Int {
        return value?.body?.size ?: 0
    }
}
