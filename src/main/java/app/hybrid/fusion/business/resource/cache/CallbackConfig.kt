package app.hybrid.fusion.business.resource.cache

import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.hybrid.fusion.business.resource.cache.model.ResourceRequest

/**
 * A page-resource interceptor of the web engine, one link of a chain; the settings hand one in as
 * their offline or web setting. It answers a request itself or passes it down the chain.
 */
interface CallbackConfig {

    fun intercept(chain: InterceptorChain): CachedResponse?

    /** The rest of the chain that an interceptor passes a request on to. */
    interface InterceptorChain {
        fun request(): ResourceRequest

        fun proceed(request: ResourceRequest): CachedResponse?
    }
}
