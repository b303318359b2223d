package com.didi.onehybrid.business.function.cache.resourceintercept

import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import resource.cache.interceptor.ResponseBodyCache

/** The container's memory cache of page resources, up to 8 MB of bodies, least recently used out first. */
object ActiveLruCacheManager {

    private val cache = ResponseBodyCache(8 * 1024 * 1024)

    @JvmStatic
    fun get(key: String): CachedResponse? = cache.get(key)

    @JvmStatic
    fun put(key: String, response: CachedResponse) {
        cache.put(key, response)
    }

    @JvmStatic
    fun remove(key: String) {
        cache.remove(key)
    }
}
