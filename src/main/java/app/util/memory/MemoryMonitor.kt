package app.util.memory

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs its callbacks after each garbage collection: a sentinel object with no references is
 * finalized by the collector, runs the callbacks and leaves a new sentinel behind.
 */
object MemoryMonitor {

    private val callbacks = CopyOnWriteArrayList<Runnable>()

    @JvmStatic
    fun addGcCallback(callback: Runnable) {
        if (callbacks.addIfAbsent(callback) && callbacks.size == 1) {
            Sentinel()
        }
    }

    @JvmStatic
    fun removeGcCallback(callback: Runnable) {
        callbacks.remove(callback)
    }

    private class Sentinel {
        protected fun finalize() {
            if (callbacks.isEmpty()) {
                return
            }
            for (callback in callbacks) {
                try {
                    callback.run()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            Sentinel()
        }
    }
}
