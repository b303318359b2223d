package app.util.memory

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs its callbacks after each garbage collection: a sentinel object with no references is
 * finalized by the collector, runs the callbacks and leaves a new sentinel behind.
 */
object MemoryMonitor {

    private val callbacks = CopyOnWriteArrayList<Runnable>()
    private val running = AtomicBoolean()

    @JvmStatic
    fun addGcCallback(callback: Runnable) {
        if (callbacks.addIfAbsent(callback) && running.compareAndSet(false, true)) {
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
                running.set(false)
                if (callbacks.isEmpty() || !running.compareAndSet(false, true)) {
                    return
                }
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
