/*
 * Forwards each request unchanged to the next interceptor and returns whatever the rest of the
 * chain produces.
 */
package resource.cache.interceptor

import app.hybrid.fusion.business.resource.cache.CallbackConfig
import app.hybrid.fusion.business.resource.cache.CallbackConfig.InterceptorChain
import app.hybrid.fusion.business.resource.cache.model.CachedResponse

/**
 * 离线包加载
 *
 */
class OfflineBundleInterceptor : CallbackConfig {

    private val logTag = "OfflineBundleInterceptor"

    override fun intercept(chain: InterceptorChain): CachedResponse? {
        val request = chain.request()
        val url = request.url
        // A null URL becomes an empty string, so the request is still forwarded.
        val urlString = url?.toString() ?: ""

        if (urlString.isNotEmpty()) {
        }
        return chain.proceed(request)
    }
}
