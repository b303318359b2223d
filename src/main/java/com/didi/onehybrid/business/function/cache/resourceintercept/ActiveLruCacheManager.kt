package com.didi.onehybrid.business.function.cache.resourceintercept

import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.memory.MemorySizeCalculator
import com.didi.onehybrid.FusionEngine
import resource.cache.interceptor.ResponseBodyCache

/** The container's memory cache of page resources, sized by MemorySizeCalculator, least recently used out first. */
object ActiveLruCacheManager {

    private val cache = ResponseBodyCache(MemorySizeCalculator(FusionEngine.getApplication()).memoryCacheSize)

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
