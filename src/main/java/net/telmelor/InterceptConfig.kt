/*
 * Limits for request interception, with overridable defaults and one shared default instance.
 */
package net.telmelor

abstract class InterceptConfig {
    companion object Defaults {
        private val defaultInstance = object : InterceptConfig() {}

        fun getDefault(): InterceptConfig {
            return defaultInstance
        }
    }

    open fun getMaxBodySize(): Long {
        // 1024 * 1024 * 1.5 = 1572864 bytes.
        return (1024 * 1024 * 1.5f).toLong()
    }


    /**
     * Returns a new empty set on each call.
     */
    open fun getIgnoredHeaders(): Set<String> {
        return LinkedHashSet<String>()
    }

    open fun getRedactedHeaders(): Set<String> {
        return LinkedHashSet<String>()

    }

}
