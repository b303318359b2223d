/*
 * Serves responses from an in-memory LRU keyed by the request key, ahead of the later
 * interceptors. A hit returns the stored response straight away. A miss passes the request down
 * the chain and stores whatever non-null response comes back. Requests with an empty key skip both
 * the lookup and the store.
 */
package resource.cache.interceptor

import androidx.annotation.RequiresApi
import app.hybrid.fusion.business.resource.cache.CallbackConfig
import app.hybrid.fusion.business.resource.cache.CallbackConfig.InterceptorChain
import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.fusion.log.FusionLogger
import com.didi.onehybrid.business.function.cache.resourceintercept.ActiveLruCacheManager

class ActiveCacheInterceptor : CallbackConfig {
    @RequiresApi(21)
    override fun intercept(chain: InterceptorChain): CachedResponse? {
        val request = chain.request()
        val key = request.key
        val url = request.url
        val urlString = url?.toString()

        if (key.isNotEmpty()) {
            val activeResourceCache = ActiveLruCacheManager.get(key)
            if (activeResourceCache != null) {
                FusionLogger.logWithTag(logTag, "Activate cache is hit $urlString")
                // 设置数据来源：来自活动缓存
                activeResourceCache.source = 5
                return activeResourceCache
            }
        }

        // Reached on a miss or an empty key, so the later interceptors produce the response.
        val proceed = chain.proceed(request)

        if (key.isNotEmpty() && proceed != null) {
            FusionLogger.logWithTag(logTag, "Activate cache put $urlString")
            ActiveLruCacheManager.put(key, proceed)
        }
        return proceed
    }

    private val logTag = "ActiveCacheInterceptor"
}
