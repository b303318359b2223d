/*
 * Looks the request key up in the disk cache before the rest of the chain runs. A hit is returned
 * with its source set and timing priority 1. A miss sets priority 0, proceeds, and writes any
 * non-null result to disk. When a timing object is present, sendTime gets the lookup duration and
 * receiveTime gets the disk write duration.
 */
package resource.cache.interceptor

import app.hybrid.fusion.business.resource.cache.CallbackConfig
import app.hybrid.fusion.business.resource.cache.CallbackConfig.InterceptorChain
import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.fusion.log.FusionLogger

class DiskCacheInterceptor : CallbackConfig {

    private val logTag = "DiskCacheInterceptor"

    override fun intercept(chain: InterceptorChain): CachedResponse? {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val requestInfo = request.requestInfo
        val timing = requestInfo?.getTiming()
        val url = request.url
        val urlString = url?.toString() ?: ""
        val key = request.key
        // A null or empty key skips the lookup but still reaches the downstream call and the store
        // below.
        if (!key.isNullOrEmpty()) {
            val proceed = DiskResourceCacheManager.get(key)
            proceed?.also {
                // 设置数据来源：来自磁盘
                it.source = 2
                FusionLogger.logWithTag(logTag, "Disk cache is hit $urlString")
                timing?.priority = 1
                timing?.sendTime = System.currentTimeMillis() - startTime
                return it
            }
        }
        timing?.priority = 0
        timing?.sendTime = System.currentTimeMillis() - startTime
        // 回到真实责任链处，将真正的网络请求结果（磁盘没有）拿出
        val proceed = chain.proceed(request)
        proceed?.also {
            val startInsert = System.currentTimeMillis()
            FusionLogger.logWithTag(logTag, "Disk Cache put ${request.url}" + " + key $key ")
            // 不管请求失败成功一律都放到缓存里面
            DiskResourceCacheManager.put(key, it)
            timing?.receiveTime = System.currentTimeMillis() - startInsert
        }
        return proceed
    }
}
