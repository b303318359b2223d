/*
 * Links the interceptors into a chain in which each node holds the shared list, its own index and
 * the current request. proceed builds the node for index + 1 and calls
 * interceptors[index].intercept with it. An interceptor then either answers directly or calls
 * proceed again to reach the next one. Past the end of the list, proceed returns null.
 */
package resource.cache.interceptor

import app.hybrid.fusion.business.resource.cache.CallbackConfig
import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.hybrid.fusion.business.resource.cache.model.ResourceRequest
import e.g.j0.util.ResourceInterceptTracker
import app.fusion.log.FusionLogger
import java.io.IOException

class RealResourceChain(private val interceptors: List<CallbackConfig>, private val index: Int, private val request: ResourceRequest) : CallbackConfig.InterceptorChain {

    @Throws(IOException::class)
    override fun proceed(request: ResourceRequest): CachedResponse? {
        if (index >= interceptors.size) return null
        // 调用下一个拦截器
        val proceedMillis = System.currentTimeMillis()
        val next = RealResourceChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        FusionLogger.logWithTag(logTag, "Chain--- ${interceptor.javaClass.name} proceed start ...")
        val response = interceptor.intercept(next)
        request.url?.let {
            // The recorded time includes every interceptor called further down the chain, and
            // runCatching keeps a tracking failure from losing the response.
            runCatching {
                val finishMillis = System.currentTimeMillis()
                ResourceInterceptTracker.trackChainIntercept(
                    it.toString(), interceptor.javaClass.name, finishMillis - proceedMillis)
            }
        }
        FusionLogger.logWithTag(logTag, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ...")
        return response
    }

    override fun request(): ResourceRequest {
        return request
    }
    private val logTag = "RealResourceChain"
}
